package com.syriren.makani.discovery

import androidx.compose.foundation.lazy.LazyListState
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.CoroutineScope

internal class DiscoveryScreenObserveScrollToTopClosure(
    private val consumable: Consumable<Unit>,
    private val listState: LazyListState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        consumable.consume()?.let { listState.scrollToItem(0) }
    }
}
