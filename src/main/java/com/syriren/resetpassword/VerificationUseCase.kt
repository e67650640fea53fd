/*
 * Turns reset-password verification events into functions that update the UI model. Code and
 * password edits each emit one update that stores the value together with its validity. A verify
 * event first emits a closure object built from this use case, then passes a step to
 * emitWithPrompt with promptDuration. That step calls the repository only when
 * codeAndPasswordValid holds.
 */
package com.syriren.resetpassword

import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.ResetPassword
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.validation.validIf
import com.syriren.makani.domain.user.PasswordValidator
import com.syriren.makani.domain.user.SignUpValidator
import com.syriren.makani.domain.user.VerificationCodeValidator
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration

internal class VerificationUseCase(
    val repository: AuthorizationRepository,
    val promptDuration: Duration,
    signUpValidator: SignUpValidator
) : ResetPasswordEventUseCase<VerificationEvent> {

    val codeValidator: VerificationCodeValidator = signUpValidator.verificationCodeValidator
    val passwordValidator: PasswordValidator = signUpValidator.passwordValidator
    val errorHandler = ResetPasswordVerificationErrorHandler(signUpValidator.reasons)

    private suspend fun resetPassword(
        model: ResetPasswordUiModel
    ): ResetPasswordUiModel {
        val resetPasswordData = ResetPassword(
            model.phoneNumber.value.internationalNumber,
            model.code.value,
            model.password.value
        )
        // Success moves the model to the Continue step. A non-HTTP failure passes a null error to
        // the handler. Both branches clear isLoading.
        return when (val result = repository.verifyResetPassword(resetPasswordData)) {
            is Response.Success -> model.copy(isLoading = false, currentStep = NavigationStep.Continue)
            is Response.Failure -> errorHandler.handle((result as? Response.Failure.Http)?.error, model).copy(isLoading = false)
        }

    }

    override fun handle(
        events: Flow<VerificationEvent>
    ): Flow<suspend (ResetPasswordUiModel) -> ResetPasswordUiModel> {
        // flatMapMerge collects the inner flows concurrently, so updates from different events can
        // interleave instead of waiting for an earlier verification to finish.
        return events.flatMapMerge {
            when (it) {
                is VerificationEvent.SetCode -> flow {
                    emit { model: ResetPasswordUiModel ->
                        model.copy(code = it.value.validIf(String::isNotBlank))
                    }
                }
                is VerificationEvent.SetPassword -> flow {
                    emit { model: ResetPasswordUiModel ->
                        // a password must be non-blank and at least 6 characters long
                        model.copy(password = it.value.validIf({ it.isNotBlank() && it.length >= 6 }))
                    }
                }
                VerificationEvent.VerifyCode -> {
                    flow {
                        emit(VerificationUseCaseValidateCodeAndPasswordClosure2(this@VerificationUseCase))
                        emitWithPrompt(promptDuration) {
                            // An invalid model comes back unchanged, so no repository call is
                            // made.
                            if (it.codeAndPasswordValid.not()) it else resetPassword(it)
                        }
                    }
                }
            }
        }
    }
}
