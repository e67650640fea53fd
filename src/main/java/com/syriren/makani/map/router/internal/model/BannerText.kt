/*
 * Models banner text: a string, its component list, a type, and optional modifier and degrees.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerText(
    val text: String,
    val components: List<Component>,
    val type: String,
    val modifier: String?,
    val degrees: Double?
) {
    /**
     * Component type defaults to "text" when omitted.
     */
    @JsonClass(generateAdapter = true)
    data class Component(
        val text: String,
        val type: String = "text",
    )
}
