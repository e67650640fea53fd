/*
 * Turns a flow of AppConfiguration into a flow of AppVersion by collecting the source through a
 * MinAppVersionFlowCollector that wraps the downstream collector.
 */
package com.syriren.makani.store.android

import com.syriren.makani.domain.configuration.AppVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AndroidStoreMinAppVersionInlinedMapClosure(
    private val flow: Flow<AppConfiguration>
) : Flow<AppVersion> {
    override suspend fun collect(collector: FlowCollector<AppVersion>) =
        flow.collect(MinAppVersionFlowCollector(collector))
}
