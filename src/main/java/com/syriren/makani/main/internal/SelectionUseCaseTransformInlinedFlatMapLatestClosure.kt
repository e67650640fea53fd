/*
 * Turns each selection event into a flow of model-update functions and passes them on to the
 * collector. A point-of-interest event watches the repository for that id and drops back-to-back
 * equal values. It then feeds them, with the use case and the event, to a transform closure.
 * Location and deselect events each get a flow built from their own closure.
 */
package com.syriren.makani.main.internal

import com.syriren.makani.main.DeselectEvent
import com.syriren.makani.main.MainUiModel
import com.syriren.makani.main.SelectLocationEvent
import com.syriren.makani.main.SelectPoiEvent
import com.syriren.makani.main.SelectionEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class SelectionUseCaseTransformInlinedFlatMapLatestClosure(
    val useCase: SelectionUseCase,
) : suspend (FlowCollector<suspend (MainUiModel) -> MainUiModel>, SelectionEvent) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<suspend (MainUiModel) -> MainUiModel>,
        event: SelectionEvent,
    ) {
        // Switches to the model updates that belong to the latest selection event.
        val updates = when (event) {
            is SelectPoiEvent -> flow(
                SelectionUseCaseSelectAndObservePoiInlinedTransformClosure(
                    SelectionUseCaseSelectAndObservePoiInlinedMapClosure(
                        useCase.poiRepository.observePoi(event.id)
                    ).distinctUntilChanged(),
                    useCase,
                    event,
                )
            )
            is SelectLocationEvent -> flow(SelectionUseCaseSelectLocationClosure(useCase, event))
            is DeselectEvent -> flow(SelectionUseCaseDeselectClosure2(event))
        }
        // emitAll suspends until the chosen flow completes, so this call lasts as long as that
        // event's updates keep coming.
        collector.emitAll(updates)
    }
}
