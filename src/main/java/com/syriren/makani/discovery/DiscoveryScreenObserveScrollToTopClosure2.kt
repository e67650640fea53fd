package com.syriren.makani.discovery

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import com.syriren.utils.common.Consumable

internal class DiscoveryScreenObserveScrollToTopClosure2(
    private val screen: DiscoveryScreen,
    private val consumable: Consumable<Unit>,
    private val listState: LazyListState,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        screen.observeScrollToTop(
            consumable,
            listState,
            composer,
            changedBits or 0x1
        )
    }
}
