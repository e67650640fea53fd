/*
 * Adapts a use case into a flow transformer whose input is first narrowed to ChangeStep events.
 */
package com.syriren.signup

import kotlinx.coroutines.flow.Flow

internal class SignUpPresenterUseCasesClosure5(
    private val useCase: SignUpEventUseCase
) : (Flow<SignUpEvent>) -> Flow<SignUpEvent> {

    override fun invoke(flow: Flow<SignUpEvent>): Flow<SignUpEvent> =
        useCase.transform(SignUpEventFlow(flow))

}
