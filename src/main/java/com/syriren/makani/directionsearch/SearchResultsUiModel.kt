/*
 * Holds what the direction search results view renders: results with a load state, scroll and
 * search-action values, and an offline flag.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.common.LoadingList
import com.syriren.utils.common.Consumable

/**
 * By default there are no results, the state is Loading, both Consumables wrap null and offline
 * mode is off.
 */
data class SearchResultsUiModel(
    val results: LoadingList<DirectionSearchResult> = LoadingList(emptyList(), LoadingList.State.Loading),
    val scrollToTop: Consumable<Unit> = Consumable(null),
    val searchAction: Consumable<LocationResult> = Consumable(null),
    val isOfflineMode: Boolean = false
)
