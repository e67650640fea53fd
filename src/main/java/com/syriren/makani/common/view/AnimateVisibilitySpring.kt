package com.syriren.makani.common.view

import androidx.dynamicanimation.animation.SpringForce

/** A spring force that animates the view's alpha. */
internal object AnimateVisibilitySpring : (SpringForce) -> Unit {
    /**
     * A damping ratio of 1 is critically damped, so alpha settles at its target without bouncing
     * past it.
     */
    override fun invoke(build: SpringForce) {
        build
            .setDampingRatio(1f)
            .setStiffness(500f)
    }
}
