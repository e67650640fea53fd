/*
 * Value record for a category, holding Arabic and English names and keywords, tags, an icon and a
 * nullable expiration instant.
 */
package com.syriren.makani.domain.category

import com.syriren.makani.domain.icon.MakaniIcon
import org.threeten.bp.Instant

data class NewCategory(
    val id: CategoryId,
    val arabicName: String,
    val englishName: String,
    val arabicKeywords: List<String>,
    val englishKeywords: List<String>,
    val tags: List<String>,
    val icon: MakaniIcon,
    val expirationDate: Instant?,
) {
    companion object {
    }
}
