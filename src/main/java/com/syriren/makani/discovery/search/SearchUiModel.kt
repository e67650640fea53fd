/*
 * Immutable state of the search screen, with empty lists and flags off by default, and both
 * Consumable fields holding null unless set.
 */
package com.syriren.makani.discovery.search

import com.syriren.utils.common.Consumable

data class SearchUiModel(
    val items: List<SearchItem> = listOf(),
    val history: List<SearchItem> = listOf(),
    val isLoading: Boolean = false,
    val isOfflineMode: Boolean = false,
    val scrollToTop: Consumable<*> = Consumable(null),
    val searchAction: Consumable<*> = Consumable(null)
)
