/*
 * Holds one step's intersections, decoded through StepJsonAdapter.
 */
package com.syriren.makani.network.service.mapbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Step(val intersections: List<Intersection>)
