package com.syriren.makani.poi

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Switches to the details of the POI named by the latest event and emits their transformations.
class PoiDetailsPresenterPoiDetailsInlinedFlatMapLatestClosure(
    private val presenter: PoiDetailsPresenter
) : suspend (FlowCollector<suspend PoiDetailsUiModel.() -> PoiDetailsUiModel>, PoiDetailsEvent) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<suspend PoiDetailsUiModel.() -> PoiDetailsUiModel>,
        event: PoiDetailsEvent
    ) {
        val poiFlow = presenter.poiRepository.observePoi(event.poiId)
        val details = flow(PoiDetailsPresenterObservePoiDetailsInlinedTransformClosure(poiFlow, presenter, event))
        collector.emitAll(details)
    }
}
