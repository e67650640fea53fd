package com.syriren.makani.discovery

import androidx.compose.ui.text.input.TextFieldValue
import com.syriren.makani.discovery.search.SearchEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class DiscoveryScreenObserveQueryChangesClosure(
    private val screen: DiscoveryScreen,
    private val value: TextFieldValue
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.searchText = value.text
        screen.presenter.value.sendEvents(
            SearchEvent.GetHints(
                value.text,
                screen.mapBounds.mapBounds().first()
            )
        )
    }
}
