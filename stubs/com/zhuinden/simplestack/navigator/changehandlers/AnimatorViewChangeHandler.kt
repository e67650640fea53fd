// Stand-in for simple-stack's AnimatorViewChangeHandler (library not served): adds the new view to the
// container (beneath the previous one when going back), waits until it is laid out (so animators can
// use its size), runs the Animator that createAnimator builds for the direction (1 forward, -1 backward, 0 replace), then removes the previous
// view, resets its animated properties and reports completion.
package com.zhuinden.simplestack.navigator.changehandlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.navigator.ViewChangeHandler

abstract class AnimatorViewChangeHandler : ViewChangeHandler {

    override fun performViewChange(
        container: ViewGroup,
        previousView: View,
        newView: View,
        direction: Int,
        completionCallback: ViewChangeHandler.CompletionCallback,
    ) {
        // Going back, the screen returned to appears beneath the one that leaves.
        if (direction == StateChange.BACKWARD) container.addView(newView, 0) else container.addView(newView)
        if (newView.width > 0 || newView.height > 0) {
            animate(container, previousView, newView, direction, completionCallback)
        } else {
            newView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                private var started = false

                override fun onPreDraw(): Boolean {
                    if (!started) {
                        started = true
                        if (newView.viewTreeObserver.isAlive) newView.viewTreeObserver.removeOnPreDrawListener(this)
                        animate(container, previousView, newView, direction, completionCallback)
                    }
                    return true
                }
            })
        }
    }

    private fun animate(
        container: ViewGroup,
        previousView: View,
        newView: View,
        direction: Int,
        completionCallback: ViewChangeHandler.CompletionCallback,
    ) {
        val animator = createAnimator(previousView, newView, direction)
        animator.addListener(object : AnimatorListenerAdapter() {
            private var done = false

            override fun onAnimationEnd(animation: Animator) {
                if (done) return
                done = true
                container.removeView(previousView)
                resetPreviousViewValues(previousView)
                completionCallback.onCompleted()
            }
        })
        animator.start()
    }

    protected abstract fun createAnimator(previousView: View, newView: View, direction: Int): Animator

    protected open fun resetPreviousViewValues(previousView: View) {
        previousView.translationX = 0f
        previousView.translationY = 0f
        previousView.alpha = 1f
        previousView.scaleX = 1f
        previousView.scaleY = 1f
    }
}
