package com.syriren.makani.directionsearch

import com.syriren.makani.common.LoadingList
import com.syriren.utils.common.Consumable

data class SearchResultsUiModel(
    val results: LoadingList = LoadingList(emptyList(), LoadingList.State.Loading),
    val scrollToTop: Consumable = Consumable(null),
    val searchAction: Consumable = Consumable(null),
    val isOfflineMode: Boolean = false
)
