/*
 * Adapts a no-argument action into a listener that runs when a dynamic animation ends.
 */
package com.syriren.makani.common.view

import androidx.dynamicanimation.animation.DynamicAnimation

internal class AnimationEndAction(
    private val action: () -> Unit
) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(
        animation: DynamicAnimation<*>?,
        canceled: Boolean,
        value: Float,
        velocity: Float
    ) {
        // Runs even when canceled.
        action()
    }
}
