/*
 * Collects a flow of map locations and passes each one, wrapped in a LocationDetailsScreenKey, to
 * q on the screen's view backstack with argument 1.
 */
package com.syriren.makani.details

import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.domain.map.Location
import kotlinx.coroutines.flow.FlowCollector

internal class DetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x5x1(
  private val screen: DetailsScreen
) : FlowCollector<Location> {

  override suspend fun emit(value: Location) {
    val screenKey = LocationDetailsScreenKey(value)
    screen.getViewBackstack().q(screenKey, 1)
  }

}
