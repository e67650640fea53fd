package com.syriren.profile.presenter

import com.syriren.makani.common.usecase.UseCase

import kotlinx.coroutines.flow.Flow

// Runs the bound use case on the wrapped input flow.
class UseCaseHandleReference(
    private val useCase: UseCase<Any, Any>,
) : ( Flow<Any> ) -> Flow<Any> {
    override fun invoke(p0: Flow<Any>): Flow<Any> {
        return useCase.execute(HandledFlow(p0))
    }
}
