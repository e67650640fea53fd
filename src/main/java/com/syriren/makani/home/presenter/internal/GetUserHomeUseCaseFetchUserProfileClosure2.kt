/*
 * Drives a profile fetch as a stream of model updates: a pending step, then the refresh result,
 * then steps for later user changes that carry a home.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

internal class GetUserHomeUseCaseFetchUserProfileClosure2(
  private val useCase: GetUserHomeUseCase,
) : suspend (FlowCollector<suspend (HomeMapUiModel) -> HomeMapUiModel>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<suspend (HomeMapUiModel) -> HomeMapUiModel>) {
    collector.emit(::fetchUserProfilePendingModel)

    // A response that is not a success becomes a null profile, which the result step records as a
    // failure.
    useCase.userRepository.refreshUser()
      .let { response ->
        (response as? Response.Success)?.value
      }
      .let { profile ->
        val update: suspend (HomeMapUiModel) -> HomeMapUiModel = { model -> useCase.fetchUserProfileResultModel(profile, model = model) }
        // The lambda runs only when it is applied to a model, so the result model is built at that
        // point and not here.
        collector.emit(update)
        profile
      }
      .run {
        useCase.userRepository.observeUser()
      }
      // only later changes count, the current value was just loaded
      .drop(1)
      .filterNotNull()
      .filterNot { it.home == null }
      .mapLatest(GetUserHomeUseCaseProfileChangesClosure2(useCase))
      .run {
        // Keeps this flow running for as long as the user stream emits, and passes on each mapped
        // step.
        collector.emitAll(this)
      }
  }
}
