package com.syriren.makani.search

import com.syriren.makani.R
import com.syriren.makani.common.view.animateVisibility

// Collapses the results sheet depending on the state it is currently in.
internal fun SearchResultsScreen.runCollapseAnimation() {
    // States other than results_map and anchored fall through with no change.
    when (currentState) {
        R.id.results_map -> {
            // The list button is hidden before the sheet snaps to compact.
            binding.showList.animateVisibility(false)
            setConstraintState(R.id.compact)
        }

        R.id.anchored -> {
            setTransition(R.id.anchored, R.id.compact)
            setTransitionProgress(0f)
            finishTransition()
        }
    }
}
