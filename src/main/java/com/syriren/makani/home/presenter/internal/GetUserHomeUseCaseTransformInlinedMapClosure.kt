/*
 * Replaces each upstream retry event with the login state read from the authorization repository
 * when that event arrives, so every retry checks authorization again.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.RetryEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetUserHomeUseCaseTransformInlinedMapClosure(private val upstream: Flow<RetryEvent>, private val useCase: GetUserHomeUseCase) : Flow<Boolean> {
   override suspend fun collect(collector: FlowCollector<Boolean>) {
      upstream.collect {
         val isAuthorized = useCase.authorizationRepository.isLoggedIn()
         collector.emit(isAuthorized)
      }
   }
}
