/*
 * Collects a flow of POI ids and, for each one, builds a PoiDetailsScreenKey and passes it to q on
 * the screen's view backstack.
 */
package com.syriren.makani.details

import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.domain.pin.PoiId
import kotlinx.coroutines.flow.FlowCollector

internal class DetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x3x1(
  private val screen: DetailsScreen
) : FlowCollector<PoiId> {

  override suspend fun emit(value: PoiId) {
    val screenKey = PoiDetailsScreenKey(value)
    // A new key is built for every emitted id, so a repeated id reaches the backstack again.
    screen.getViewBackstack().q(screenKey, 1)
  }

}
