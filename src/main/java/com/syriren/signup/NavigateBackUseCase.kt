package com.syriren.signup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

object NavigateBackUseCase : SignUpEventUseCase<ChangeStep> {

    /**
     * flatMapLatest cancels an earlier event's flow once a newer event arrives.
     */
    override fun transform(events: Flow<ChangeStep>) = events.flatMapLatest {
        when (it) {
            ChangeStep.GoToPreviousStep -> updateNavigationStep()
            is ChangeStep.SetStep -> setNavigationStep(it)
        }
    }

    /**
     * This handles user events that want to navigate back one step at a time.
     */
    private fun updateNavigationStep(): Flow<suspend (SignUpUiModel) -> SignUpUiModel> = flow {
        emit {
            // Moves back by ordinal, not stepIndex: Name (ordinal 2) goes to PhoneNumber,
            // PhoneNumber goes to Close, and Close stays put.
            val previousIndex = (it.currentStep.ordinal - 1).coerceAtLeast(0)
            val previousStep = NavigationStep.steps[previousIndex]
            it.copy(currentStep = previousStep)
        }
    }

    /**
     * This sets the next step as whatever is passed in.
     */
    private fun setNavigationStep(step: ChangeStep.SetStep): Flow<suspend (SignUpUiModel) -> SignUpUiModel> = flow {
        emit {
            it.copy(currentStep = step.value)
        }
    }
}
