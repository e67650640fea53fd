/*
 * Forwards, for every details model it receives, whether its poi is non-null to the wrapped
 * Boolean collector.
 */
package com.syriren.makani.poi

import kotlinx.coroutines.flow.FlowCollector

internal class HasPoiCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<PoiDetailsUiModel> {
    override suspend fun emit(value: PoiDetailsUiModel) {
        collector.emit(value.poi != null)
    }
}
