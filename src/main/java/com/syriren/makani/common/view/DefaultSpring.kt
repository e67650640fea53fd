/*
 * Configures a spring with damping ratio 1, so it settles without bouncing, and stiffness 500.
 */
package com.syriren.makani.common.view

import androidx.dynamicanimation.animation.SpringForce

/** The default spring force. */
internal object DefaultSpring : (SpringForce) -> Unit {
    override fun invoke(build: SpringForce) {
        build
            .setDampingRatio(1f)
            .setStiffness(500f)
    }
}
