/*
 * Renders a SearchResultsUiModel onto the screen's views. It acts on the one-shot showResults and
 * scrollToTop events only when consume() returns non-null. The in-area loading view, the offline
 * header and the title's leading icon follow the model's flags.
 */
package com.syriren.makani.search

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.syriren.makani.R
import com.syriren.makani.common.LoadingList
import com.syriren.makani.searchresults.SearchResultsUiModel

internal fun SearchResultsScreen.render(model: SearchResultsUiModel) {
    // Starts collapseJob, which the attach listener sets up, whenever a showResults event is
    // delivered.
    if (model.showResults.consume() != null) {
        collapseJob.start()
    }
    binding.searchInAreaLoading.visibility =
            if (model.isInArea) View.VISIBLE
                    else View.GONE
    if (model.scrollToTop.consume() != null) binding.resultsList.scrollToPosition(0)
    binding.offlineModeHeader.visibility =
            if (model.isOfflineMode) View.VISIBLE
                    else View.GONE
    // While loading, the search icon is replaced by an animated pin.
    val drawable: Drawable? =
            if (model.isInArea || model.results.state == LoadingList.State.Loading) AnimatedVectorDrawableCompat.create(context,
                    R.drawable.avd_search_pin_clockwise)
                    else ContextCompat.getDrawable(context, R.drawable.search_black)
    // The icon is set before start() so the animation runs on the drawable that is actually shown.
    binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    (drawable as? AnimatedVectorDrawableCompat)?.start()
}
