/*
 * Maps an offline configuration flow to whether the offline hint is visible, handing each value to
 * OfflineHintVisibleCollector along with the store.
 */
package com.syriren.makani.store.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AndroidStoreIsOfflineHintVisibleInlinedMapClosure(
    private val upstream: Flow<OfflineConfiguration>,
    private val store: AndroidStore,

    ) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(OfflineHintVisibleCollector(collector, store))
}
