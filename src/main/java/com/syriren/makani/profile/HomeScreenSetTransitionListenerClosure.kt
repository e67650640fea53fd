package com.syriren.makani.profile

import androidx.constraintlayout.motion.widget.MotionLayout

import com.syriren.makani.R

internal class HomeScreenSetTransitionListenerClosure(
    private val screen: HomeScreen,
) : (MotionLayout, Int) -> Unit {
    override fun invoke(motionLayout: MotionLayout, state: Int) {
        // Once the end state is reached, pin the layout there while the flag is set.
        if (state == R.id.motionHandleDisabled) {
            if (screen.keepTransitionAtEnd) {
                screen.setTransition(R.id.motionHandleEnabled, R.id.motionHandleDisabled)
                // Set after setTransition so 1f applies to the new pair, placing the layout on
                // motionHandleDisabled, its end.
                screen.progress = 1f
            }
        }
    }
}
