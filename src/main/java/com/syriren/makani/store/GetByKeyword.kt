/*
 * Holds one keyword-matched category: its id, display name, icon color and icon URL.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.category.CategoryId
import com.syriren.makani.domain.icon.IconColor
import okhttp3.HttpUrl

data class GetByKeyword(
        val id: CategoryId,
        val displayName: String,
        val color: IconColor,
        val icon: HttpUrl
) {
    /**
     * trimMargin strips each line up to its leading bar, leaving a bracketed block with one field
     * per line.
     */
    override fun toString(): String {
        return """
        |GetByKeyword [
        |  id: $id
        |  displayName: $displayName
        |  color: $color
        |  icon: $icon
        |]
        """.trimMargin()
    }
}
