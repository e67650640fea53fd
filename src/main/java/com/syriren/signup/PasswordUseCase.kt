/*
 * Turns password-step events into flows of model transforms for the sign-up UI. transform merges
 * each event's inner flow, and password edits emit one transform that copies the model with
 * revalidated fields. A code request first emits a validation transform, then passes a model step
 * to emitWithPrompt with promptDuration. That step calls the repository's signUp only when
 * arePasswordsValid is set, moving to Verification on success or applying RegistrationErrorHandler
 * on failure.
 */
package com.syriren.signup

import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.FullName
import com.syriren.authorization.NewAccount
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.validation.validIf
import com.syriren.makani.domain.user.PasswordValidator
import com.syriren.makani.domain.user.SignUpValidator
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration

class PasswordUseCase(
    private val authorizationRepository: AuthorizationRepository,
    private val promptDuration: Duration,
    signUpValidator: SignUpValidator
) : SignUpEventUseCase<PasswordEvent> {

    internal val passwordValidator: PasswordValidator = signUpValidator.passwordValidator
    private val errorHandler = RegistrationErrorHandler(signUpValidator.reasons)

    /**
     * flatMapMerge runs the inner flows concurrently, so a pending sign-up does not hold back
     * later password edits and their transforms may interleave.
     */
    override fun transform(flow: Flow<PasswordEvent>): Flow<SignUpUiModelTransform> =
        flow.flatMapMerge { event ->
            when (event) {
                is PasswordEvent.SetConfirmPassword -> updateConfirmPassword(event)
                is PasswordEvent.SetPassword -> updatePassword(event)
                PasswordEvent.RequestCode -> goToNextStepIfValid()
            }
        }

    private fun updateConfirmPassword(event: PasswordEvent.SetConfirmPassword) = flow<SignUpUiModelTransform> {
        val transform: SignUpUiModelTransform = {
            it.copy(
                confirmPassword = event.value.validIf { value -> value.isNotBlank() && value.length >= 6 }
            )
        }

        emit(transform)
    }

    private fun updatePassword(event: PasswordEvent.SetPassword) = flow<SignUpUiModelTransform> {
        val transform: SignUpUiModelTransform = {
            it.copy(
                password = event.value.validIf { value -> value.isNotBlank() && value.length >= 6 },
                confirmPassword = it.confirmPassword.value.validIf { value -> value.isNotBlank() && value.length >= 6 }
            )
        }

        emit(transform)
    }

    private fun goToNextStepIfValid() = flow<SignUpUiModelTransform> {
        // Emitted before the prompted step, which reads arePasswordsValid from the model it
        // receives.
        emit(PasswordUseCaseValidatePasswordsClosure2(this@PasswordUseCase))

        emitWithPrompt(promptDuration) {
            when {
                it.arePasswordsValid -> signUp(it)
                else -> it
            }
        }
    }

    private suspend fun signUp(model: SignUpUiModel): SignUpUiModel {
        val fullName = FullName(model.firstName.value, model.lastName.value)
        val newAccount = NewAccount(
            fullName,
            model.phoneNumber.value.internationalNumber,
            model.password.value
        )

        return when (val response = authorizationRepository.signUp(newAccount)) {
            is Response.Success -> {
                model.copy(
                    currentStep = NavigationStep.Verification,
                    arePasswordsValid = false
                )
            }
            is Response.Failure -> {
                // Only HTTP failures hand their error to applyError; any other failure passes
                // null.
                errorHandler.applyError((response as? Response.Failure.Http)?.error, model).copy(arePasswordsValid = false)
            }
        }
    }

}
