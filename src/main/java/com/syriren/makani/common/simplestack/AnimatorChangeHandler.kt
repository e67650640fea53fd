/*
 * Builds the transition animator for a view change by choosing a hook from the state change
 * direction, then returns it with an end listener attached. Subclasses must supply the forward and
 * backward animations, and replace falls back to a cross-fade unless overridden.
 */
package com.syriren.makani.common.simplestack

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.zhuinden.simplestack.navigator.changehandlers.AnimatorViewChangeHandler

abstract class AnimatorChangeHandler : AnimatorViewChangeHandler() {

    // Keyed by state change direction: 1 forward, -1 backward, 0 replace.
    private val animators = mapOf(
        1 to ::onForward,
        -1 to ::onBackward,
        0 to ::onReplace
    )

    override fun createAnimator(
        previousView: View,
        newView: View,
        direction: Int
    ): Animator {
        // getValue throws for any direction other than 1, -1 or 0; for example, -1 runs onBackward
        // with both views.
        val animator = animators.getValue(direction)(previousView, newView)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) = Unit
            override fun onAnimationEnd(animator: Animator) {
                // Re-dispatch window insets to the new view once the animation is done.
                newView.requestApplyInsets()
            }

            override fun onAnimationCancel(animator: Animator) = Unit
            override fun onAnimationStart(animator: Animator) = Unit
        })
        return animator
    }

    protected abstract fun onForward(previousView: View, newView: View): Animator

    protected abstract fun onBackward(previousView: View, newView: View): Animator

    protected open fun onReplace(previousView: View, newView: View): Animator {
        // Both fades are added without ordering, so they start together: the old view goes from
        // opaque to clear while the new one goes the other way.
        return AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(previousView, View.ALPHA, 1f, 0f))
            play(ObjectAnimator.ofFloat(newView, View.ALPHA, 0f, 1f))
        }
    }
}
