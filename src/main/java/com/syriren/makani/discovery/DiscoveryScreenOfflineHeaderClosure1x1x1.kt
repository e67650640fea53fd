package com.syriren.makani.discovery

import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.discovery.search.SearchEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class DiscoveryScreenOfflineHeaderClosure1x1x1(
    private val screen: DiscoveryScreen,
) : () -> Unit {
    override fun invoke() {
        screen.viewScope().launch {
            screen.presenter.sendEvents(
                SearchEvent.GetHints(
                    searchText = screen.searchText,
                    bounds = screen.mapBounds.mapBounds().first(),
                ),
            )
        }
    }
}
