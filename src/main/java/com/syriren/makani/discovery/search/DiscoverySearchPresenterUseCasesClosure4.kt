/*
 * Wraps a search use case as a function from one flow to another, so it can be passed wherever
 * such a function is expected.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.common.usecase.handle
import kotlinx.coroutines.flow.Flow

internal class DiscoverySearchPresenterUseCasesClosure4(
    private val useCase: UseCase<SearchEvent.Search, SearchUiModel>
) : (Flow<Any?>) -> Flow<Any?> {

    /**
     * The input flow is not touched here; any filtering or mapping comes only from the use case's
     * handle.
     */
    override fun invoke(flow: Flow<Any?>) = useCase.handle(flow)
}
