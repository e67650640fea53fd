/*
 * Turns each authorization flag into UI-model reducers. An authorized user gets the flow from
 * fetchUserProfile, and anyone else gets the flow from clearUserProfile.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.HomeMapUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class GetUserHomeUseCaseTransformInlinedFlatMapLatestClosure(private val useCase: GetUserHomeUseCase) :
   suspend (FlowCollector<suspend HomeMapUiModel.() -> HomeMapUiModel>, Boolean) -> Unit {
   override suspend fun invoke(
      collector: FlowCollector<suspend HomeMapUiModel.() -> HomeMapUiModel>,
      isAuthorized: Boolean,
   ) {
      val profile = if (isAuthorized) useCase.fetchUserProfile() else useCase.clearUserProfile()
      // Every reducer from the chosen flow is forwarded, and this call suspends until that flow
      // completes.
      collector.emitAll(profile)
   }
}
