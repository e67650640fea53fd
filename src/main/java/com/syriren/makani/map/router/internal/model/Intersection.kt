package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Intersection(
    val location: List<*>,
    val entry: List<*> = emptyList<Any?>(),
    val bearings: List<*> = emptyList<Any?>()
)
