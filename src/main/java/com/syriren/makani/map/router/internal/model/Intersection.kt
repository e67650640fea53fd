/*
 * Models an intersection: a location list, plus entry and bearings string lists that are empty by
 * default.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Intersection(
    val location: List<Double>,
    val entry: List<String> = emptyList(),
    val bearings: List<String> = emptyList()
)
