/*
 * Adapts a UseCase into a function from one HandledAction flow to another, so it composes as a
 * flow transformer.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.common.usecase.handle
import kotlinx.coroutines.flow.Flow

internal class UseCasesFunction<A : Action>(
    private val useCase: UseCase<HandledAction<A>>
) : (Flow<HandledAction<A>>) -> Flow<HandledAction<A>> {
    override fun invoke(upstream: Flow<HandledAction<A>>): Flow<HandledAction<A>> {
        // Hands the whole upstream flow to the use case's handle extension.
        return useCase.handle(upstream)
    }
}
