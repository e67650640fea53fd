/*
 * Adapts a flow of MainUiModel into a flow of PinMapModel by building one PinMapModel from the
 * pins of each model. Nothing is read from the source until this flow is collected, and each
 * source value yields exactly one output.
 */
package com.syriren.makani.details

import com.syriren.makani.main.MainUiModel
import com.syriren.makani.map.interactors.PinMapModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationDetailsScreenOnAttachedToWindowInvokeSuspendInlinedMapClosure1x3x1(private val source: Flow<MainUiModel>) : Flow<PinMapModel> {
    override suspend fun collect(collector: FlowCollector<PinMapModel>) {
        source.collect {
            collector.emit(PinMapModel(it.pins))
        }
    }
}
