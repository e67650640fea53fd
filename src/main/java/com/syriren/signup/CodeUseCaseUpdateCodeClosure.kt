/*
 * Emits one state reducer into the sign-up flow, built by CodeUseCaseUpdateCodeClosure1x1 from the
 * SetCode event this instance holds.
 */
package com.syriren.signup

import kotlinx.coroutines.flow.FlowCollector

internal class CodeUseCaseUpdateCodeClosure(
    private val code: VerificationEvent.SetCode
) : suspend (FlowCollector<suspend (SignUpUiModel) -> SignUpUiModel>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<suspend (SignUpUiModel) -> SignUpUiModel>) =
        collector.emit(CodeUseCaseUpdateCodeClosure1x1(code))
}
