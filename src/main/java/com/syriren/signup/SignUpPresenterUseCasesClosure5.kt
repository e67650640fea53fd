/*
 * Exposes a SignUpEventUseCase as a plain function that turns a sign-up event flow into a flow of
 * UI model transforms.
 */
package com.syriren.signup

import kotlinx.coroutines.flow.Flow

internal class SignUpPresenterUseCasesClosure5(
    private val useCase: SignUpEventUseCase<SignUpEvent>
) : (Flow<SignUpEvent>) -> Flow<SignUpUiModelTransform> {

    override fun invoke(flow: Flow<SignUpEvent>): Flow<SignUpUiModelTransform> =
        useCase.transform(SignUpEventFlow(flow))

}
