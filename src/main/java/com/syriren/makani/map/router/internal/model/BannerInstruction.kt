/*
 * Models a banner instruction: distance along geometry, required primary text, and optional sub
 * and secondary texts.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerInstruction(
    val distanceAlongGeometry: Double,
    val primary: BannerText,
    val sub: BannerText?,
    val secondary: BannerText? = null
)
