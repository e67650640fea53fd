/*
 * Turns ChangeStep events into reducers over ResetPasswordUiModel, one reducer for each event.
 * Going back picks the step one ordinal earlier from NavigationStep.allSteps, while SetStep
 * replaces the current step outright.
 */
package com.syriren.resetpassword

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal object NavigateBackUseCase : ResetPasswordEventUseCase<ChangeStep> {
    /**
     * flatMapLatest cancels the inner flow of an earlier event when a new event arrives, and each
     * inner flow emits only once.
     */
    override fun handle(events: Flow<ChangeStep>): Flow<suspend ((ResetPasswordUiModel) -> ResetPasswordUiModel)> =
        events.flatMapLatest { step ->
            when (step) {
                is ChangeStep.GoToPreviousStep -> flow<suspend ((ResetPasswordUiModel) -> ResetPasswordUiModel)> {
                    emit {
                        // Step back one, but never before the first step
                        val previousSteps = it.currentStep.ordinal - 1
                        // From Verification (ordinal 2) the target is 1, which is PhoneNumber;
                        // from Close (ordinal 0) it is -1, clamped to 0, so Close stays.
                        val targetStep = if (previousSteps < 0) 0 else previousSteps
                        it.copy(currentStep = NavigationStep.allSteps[targetStep])
                    }
                }

                is ChangeStep.SetStep -> flow<suspend ((ResetPasswordUiModel) -> ResetPasswordUiModel)> {
                    emit {
                        it.copy(currentStep = step.value)
                    }
                }
            }
        }
}
