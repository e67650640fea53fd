package com.syriren.makani.signup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SocialSignUpNameScreenSetupViewsInlinedMapNotNullClosure(
    private val upstream: Flow<Unit>,
    private val screen: SocialSignUpNameScreen
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) =
      upstream.collect(
          object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
              // The token is read fresh for every Unit; while it is null, that value is dropped
              // and nothing is emitted.
              screen.facebookAuthorization
                  .accessToken
                  ?.let { collector.emit(it) }
            }
          })
}
