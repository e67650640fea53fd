package com.syriren.makani.offlinemode

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.common.usecase.handle
import kotlinx.coroutines.flow.Flow

// Bound reference to [handle]; only retry events reach the use case.
internal class OfflineModePresenterUseCasesClosure5(
  private val useCase: UseCase<OfflineModeEvent.Retry, OfflineModeUiModel>,
) : (Flow<Any?>) -> Flow<Any?> {
  /**
   * As a (Flow) -> Flow function, an instance can be passed wherever a flow transform is expected.
   */
  override fun invoke(upstream: Flow<Any?>) = useCase.handle<OfflineModeEvent.Retry>(upstream)
}
