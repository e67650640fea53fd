/*
 * Calls k on the screen's view backstack once for each Unit the collected flow emits; the emitted
 * value carries no data.
 */
package com.syriren.makani.details

import com.syriren.makani.common.simplestack.getViewBackstack
import kotlinx.coroutines.flow.FlowCollector

internal class DetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x4x1(
  private val screen: DetailsScreen
) : FlowCollector<Unit> {

  override suspend fun emit(value: Unit) {
    screen.getViewBackstack().k()
  }

}
