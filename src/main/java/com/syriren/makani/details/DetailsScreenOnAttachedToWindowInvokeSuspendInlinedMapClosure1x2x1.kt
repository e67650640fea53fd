/*
 * Adapts a flow of MainUiModel into a flow of PinMapModel: collecting it collects the upstream and
 * emits one PinMapModel built from each model's pins, in upstream order.
 */
package com.syriren.makani.details

import com.syriren.makani.main.MainUiModel
import com.syriren.makani.map.interactors.PinMapModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DetailsScreenOnAttachedToWindowInvokeSuspendInlinedMapClosure1x2x1(
  private val upstream: Flow<MainUiModel>
) : Flow<PinMapModel> {

  override suspend fun collect(collector: FlowCollector<PinMapModel>) {
    upstream.collect { model: MainUiModel ->
      val transformedModel = PinMapModel(model.pins)
      collector.emit(transformedModel)
    }
  }

}
