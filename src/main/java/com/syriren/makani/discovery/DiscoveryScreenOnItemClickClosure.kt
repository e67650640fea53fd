package com.syriren.makani.discovery

import com.syriren.makani.discovery.search.SearchEvent
import com.syriren.makani.discovery.search.SearchItem
import kotlinx.coroutines.CoroutineScope

internal class DiscoveryScreenOnItemClickClosure(
    private val screen: DiscoveryScreen,
    private val item: SearchItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.presenter.sendEvents(SearchEvent.SaveHistory(item))
    }
}
