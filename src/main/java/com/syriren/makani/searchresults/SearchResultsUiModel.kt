package com.syriren.makani.searchresults

import com.syriren.makani.common.LoadingList
import com.syriren.makani.common.Promptable
import com.syriren.utils.common.Consumable

internal data class SearchResultsUiModel(
    val results: LoadingList,
    val scrollToTop: Consumable,
    val showResults: Consumable,
    val zoomOut: Consumable,
    val promptMessage: String?,
    val isLoadingInArea: Boolean,
    val isOfflineMode: Boolean
) : Promptable<SearchResultsUiModel, String> {
    override fun getValue(): String? = promptMessage

    override fun withValue(value: String?): SearchResultsUiModel = copy(promptMessage = value)
}
