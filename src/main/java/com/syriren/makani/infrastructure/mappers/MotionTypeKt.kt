/*
 * Maps each motion type to its Mapbox routing profile string; driving requests the traffic-aware
 * profile.
 */
package com.syriren.makani.infrastructure.mappers

import com.syriren.makani.domain.map.MotionType

fun MotionType.toMapboxProfile(): String {
    return when (this) {
        MotionType.Driving -> "driving-traffic"
        MotionType.Walking -> "walking"
        MotionType.Cycling -> "cycling"
    }
}
