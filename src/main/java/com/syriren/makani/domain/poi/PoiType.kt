/*
 * Describes a place category: an id and name, plus the color and URL that MakaniIcon requires.
 */
package com.syriren.makani.domain.poi

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.icon.MakaniIcon

import okhttp3.HttpUrl

data class PoiType(
    val id: PoiTypeId,
    val name: String,
    override val color: IconColor,
    override val url: HttpUrl
) : MakaniIcon {
    companion object
}
