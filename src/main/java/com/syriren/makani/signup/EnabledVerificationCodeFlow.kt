/*
 * Wraps an Int flow so a value reaches the downstream collector only if the screen's verify button
 * is enabled when it arrives; otherwise it is dropped.
 */
package com.syriren.makani.signup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes values on only while the verify button is enabled. */
internal class EnabledVerificationCodeFlow(
  private val upstream: Flow<Int>,
  private val screen: SignUpVerificationScreen
) : Flow<Int> {

  override suspend fun collect(collector: FlowCollector<Int>) {
    upstream.collect(object : FlowCollector<Int> {
      override suspend fun emit(value: Int) {
        // The button state is read for each value, so enabling or disabling it mid-collection
        // changes what passes.
        value.takeIf { screen.binding.verifyButton.isEnabled }
            ?.let { collector.emit(it) }
      }
    })
  }
}
