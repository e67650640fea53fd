/*
 * Turns an untyped upstream flow into a NavigationStep flow by collecting upstream through a
 * PhoneNumberNavigationCollector that wraps the downstream collector.
 */
package com.syriren.makani.signup

import com.syriren.signup.NavigationStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationStepFlow(
  private val upstream: Flow<Any?>
) : Flow<NavigationStep> {

  override suspend fun collect(collector: FlowCollector<NavigationStep>) {
    upstream.collect(PhoneNumberNavigationCollector(collector))
  }
}
