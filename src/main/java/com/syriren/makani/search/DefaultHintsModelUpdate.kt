/*
 * Returns a model update that shows the given hints, with loading and offline mode off and an
 * empty search action.
 */
package com.syriren.makani.search

import com.syriren.utils.common.Consumable

internal fun defaultHintsModelUpdate(items: List<SearchItem>):
        suspend (SearchUiModel) -> SearchUiModel = { model ->
    model.copy(
        items = items,
        isLoading = false,
        isOfflineMode = false,
        searchAction = Consumable(null)
    )
}
