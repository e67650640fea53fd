/*
 * Holds the search results screen state; the three Consumable fields carry one-shot signals, and
 * the prompt message doubles as the Promptable value.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.common.LoadingList
import com.syriren.makani.common.Promptable
import com.syriren.utils.common.Consumable

data class SearchResultsUiModel(
    val results: LoadingList<PlaceResult>,
    val scrollToTop: Consumable<Unit>,
    val showResults: Consumable<Unit>,
    val zoomOut: Consumable<Unit>,
    val promptMessage: String?,
    val isInArea: Boolean,
    val isOfflineMode: Boolean
) : Promptable<SearchResultsUiModel, String> {
    override val value: String?
        get() = promptMessage

    /**
     * Replaces only the prompt via copy; null clears it.
     */
    override fun withValue(newValue: String?): SearchResultsUiModel = copy(promptMessage = newValue)
}
