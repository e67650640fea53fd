package com.syriren.makani.discovery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.syriren.makani.discovery.search.SearchUiModel

internal class DiscoveryScreenContentClosure1x3x2(
    private val state: MutableState<Boolean>,
    private val screen: DiscoveryScreen,
    private val searchState: State<SearchUiModel>
) : (LazyListScope) -> Unit {
    override fun invoke(items: LazyListScope) {
        val historySelected = state.value
        val searchItems =
            if (historySelected) searchState.value.items else searchState.value.history
        items.items(
            count = searchItems.size,
            key = null,
            itemContent = composableLambdaInstance(
                -985537599, true,
                SearchItemsContent(searchItems, screen)
            )
        )
    }
}
