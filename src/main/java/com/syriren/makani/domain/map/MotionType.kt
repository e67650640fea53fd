/*
 * Ways of travel that a path or a directions request can use.
 */
package com.syriren.makani.domain.map

enum class MotionType {
    Driving,
    Walking,
    Cycling,
}
