package com.syriren.makani.search

import androidx.constraintlayout.motion.widget.MotionLayout
import com.syriren.makani.R

// Called with the id of the state a transition completed in.
internal fun SearchResultsScreen.transitionCompletedListener(): (MotionLayout, Int) -> Unit = { _, state ->
    when (state) {
        // On compact, the compact-to-collapsed transition is set at progress 0, but only while
        // results are visible.
        R.id.compact ->
            if (resultsVisible) {
                setTransition(R.id.compact, R.id.collapsed)
                setTransitionProgress(0f)
            }

        // Completing results_map enables that step for the next compact.
        R.id.results_map -> resultsVisible = true
    }
}
