/*
 * Immutable search screen state: two Consumable fields carry one-off signals beside the item list
 * and flags.
 */
package com.syriren.makani.search

import arrow.core.Either
import com.syriren.utils.common.Consumable

data class SearchUiModel(
    val items: List<SearchItem>,
    val isLoading: Boolean,
    val isOfflineMode: Boolean,
    val scrollToTop: Consumable<Unit>,
    val searchAction: Consumable<Either<QueryHint, LocationHint>?>
)
