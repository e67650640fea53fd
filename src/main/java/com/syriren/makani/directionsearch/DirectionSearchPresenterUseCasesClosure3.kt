package com.syriren.makani.directionsearch

import com.syriren.makani.common.usecase.UseCase

import kotlinx.coroutines.flow.Flow

// Bound reference to the use case's handle function: narrows the event flow and hands it to the use case.
internal class DirectionSearchPresenterUseCasesClosure3(private val useCase: UseCase<Any, Any?>) :
    (Flow<Any>) -> Flow<Any?> {
  override fun invoke(flow: Flow<Any>): Flow<Any?> =
      useCase.transform(DirectionSearchPresenterUseCasesInvokeInlinedHandleClosure3x1(flow))
}
