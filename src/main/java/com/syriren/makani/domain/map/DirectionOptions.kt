package com.syriren.makani.domain.map

import com.syriren.makani.common.Navigable
import java.util.Locale

/**
 * What a directions request asks for.
 */
data class DirectionOptions(
    val from: Navigable,
    val middleStops: List<Navigable>,
    val to: Navigable,
    val motionType: MotionType,
    val locale: Locale,
    val bearing: Bearing? = null,
) {
    /** All points of the route, in order: [from], [middleStops], [to]. */
    val coordinates: List<Location>
        get() = (listOf(from) + middleStops + to).map(Navigable::toLocation)
}
