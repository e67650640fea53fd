package com.syriren.makani.infrastructure.mappers

import com.syriren.makani.domain.map.MotionType

fun MotionType.toMapboxProfile(): String {
    return when (this) {
        MotionType.DRIVING -> "driving-traffic"
        MotionType.WALKING -> "walking"
        MotionType.CYCLING -> "cycling"
    }
}
