/*
 * Emits one reset step, which clears the profile when the collector applies it to the model.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.HomeMapUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class GetUserHomeUseCaseClearUserProfileClosure2 :
  suspend (FlowCollector<suspend (HomeMapUiModel) -> HomeMapUiModel>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<suspend (HomeMapUiModel) -> HomeMapUiModel>) {
    collector.emit(::clearUserProfileModel)
  }
}
