package com.syriren.makani.common.view

import androidx.dynamicanimation.animation.SpringForce

/** A spring force for a fading animation. */
internal object ViewUtilsAnimateAlphaClosure : (SpringForce) -> Unit {
    /**
     * Critically damped like DefaultSpring, so a fade does not overshoot its target alpha.
     */
    override fun invoke(build: SpringForce) {
        build
            .setDampingRatio(1f)
            .setStiffness(500f)
    }
}
