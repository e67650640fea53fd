/*
 * Cold Boolean flow: each collection collects the source once, mapping every model to poi presence
 * through HasPoiCollector.
 */
package com.syriren.makani.poi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasPoiFlow(
    private val source: Flow<PoiDetailsUiModel>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasPoiCollector(collector))
    }
}
