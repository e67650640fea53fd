package com.syriren.makani.directionsearch

import com.syriren.makani.common.usecase.UseCase

import kotlinx.coroutines.flow.Flow

// Bound reference to the use case's handle function: narrows the event flow and hands it to the use case.
internal class DirectionSearchPresenterUseCasesClosure3(
    private val useCase: UseCase<Search, SearchResultsUiModel>,
) : (Flow<SearchResultsEvent>) -> Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel> {
  /**
   * The cast is not checked at runtime, so the wrapped flow must yield only Search elements for
   * the use case to receive the type it expects.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(flow: Flow<SearchResultsEvent>): Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel> =
      useCase.transform(DirectionSearchPresenterUseCasesInvokeInlinedHandleClosure3x1(flow) as Flow<Search>)
}
