/*
 * Flow wrapper that drops upstream Int values while the screen's next button is disabled. Each
 * collect starts a new upstream collection, and the button state is checked for every value, not
 * once per collect.
 */
package com.syriren.makani.signup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SocialSignUpNameScreenSetupViewsInlinedFilterClosure(
    private val upstream: Flow<Int>,
    private val screen: SocialSignUpNameScreen
) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) =
      upstream.collect(
          object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
              // Only passes values on while the continue button is enabled.
              if (screen.binding.next.isEnabled) collector.emit(value)
            }
          })
}
