package com.syriren.makani.discovery

import androidx.compose.foundation.text.KeyboardActionScope
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.discovery.search.SearchEvent
import kotlinx.coroutines.launch

internal class DiscoveryScreenSearchBoxClosure2(
    private val screen: DiscoveryScreen,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        screen.viewScope().launch {
            screen.presenter.sendEvents(SearchEvent.Search(screen.searchText))
        }
    }
}
