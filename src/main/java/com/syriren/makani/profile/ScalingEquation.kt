/*
 * Computes a line from width and scale, destructurable as (slope, intercept).
 */
package com.syriren.makani.profile

import android.graphics.PointF

/**
 * Slope and y-intercept of the line through (width, 1 / scale) and (width / scale, 1).
 */
internal class ScalingEquation(width: Float, scale: Float) {
    val slope: Float
    val intercept: Float

    init {
        if (scale != 1f) {
            val startPoint = PointF(width, 1f / scale)
            val endPoint = PointF(width / scale, 1f)
            // For example, with width 100 and scale 2 the points are (100, 0.5) and (50, 1),
            // giving a slope of -0.01 and an intercept of 1.5.
            slope = (startPoint.y - endPoint.y) / (startPoint.x - endPoint.x)
            intercept = startPoint.y - (slope * startPoint.x)
        } else {
            // Scale 1 collapses both points to (width, 1), which would make the formula divide 0
            // by 0. This line instead runs from the origin and still meets (width, 1).
            slope = 1 / width
            intercept = 0f
        }
    }

    operator fun component1(): Float = slope

    operator fun component2(): Float = intercept
}
