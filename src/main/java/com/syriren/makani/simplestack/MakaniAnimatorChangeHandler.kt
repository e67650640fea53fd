package com.syriren.makani.simplestack

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.syriren.makani.common.simplestack.AnimatorChangeHandler

/**
 * The app's screen transition: going forward the new screen slides in from the right over the old one,
 * which moves a little to the left; going back the old screen slides out to the right. Replacing
 * cross-fades (AnimatorChangeHandler.onReplace).
 */
object MakaniAnimatorChangeHandler : AnimatorChangeHandler() {

    private const val PARALLAX = 0.3f

    override fun onForward(previousView: View, newView: View): Animator = AnimatorSet().apply {
        play(ObjectAnimator.ofFloat(newView, View.TRANSLATION_X, newView.width.toFloat(), 0f))
            .with(ObjectAnimator.ofFloat(previousView, View.TRANSLATION_X, 0f, -previousView.width * PARALLAX))
    }

    override fun onBackward(previousView: View, newView: View): Animator = AnimatorSet().apply {
        play(ObjectAnimator.ofFloat(previousView, View.TRANSLATION_X, 0f, previousView.width.toFloat()))
            .with(ObjectAnimator.ofFloat(newView, View.TRANSLATION_X, -newView.width * PARALLAX, 0f))
    }

    /** For screens that come up from the bottom (writing a review) and go back down. */
    object BottomToTop : AnimatorChangeHandler() {

        override fun onForward(previousView: View, newView: View): Animator =
            ObjectAnimator.ofFloat(newView, View.TRANSLATION_Y, newView.height.toFloat(), 0f)

        override fun onBackward(previousView: View, newView: View): Animator =
            ObjectAnimator.ofFloat(previousView, View.TRANSLATION_Y, 0f, previousView.height.toFloat())
    }
}
