/*
 * Handles the phone number step of a password reset, turning each PhoneNumberEvent into updates of
 * ResetPasswordUiModel. Setting a number marks it valid only when its international form is
 * non-blank. Requesting a code first runs the sign-up phone validator on the stored number. Only
 * when that passes does it ask the repository to start the reset. Success moves to the
 * Verification step, and a failure goes through ResetPasswordPhoneNumberErrorHandler.
 */
package com.syriren.resetpassword

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.validation.validIf
import com.syriren.makani.domain.user.SignUpValidator
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration

internal class PhoneNumberUseCase(
    private val repository: AuthorizationRepository,
    private val promptDuration: Duration,
    signUpValidator: SignUpValidator
) : ResetPasswordEventUseCase<PhoneNumberEvent> {

    private val phoneNumberValidator = signUpValidator.phoneNumberValidator

    /**
     * Sends the stored international number to startResetPassword. Either outcome clears
     * phoneNumberValid. Success also switches to NavigationStep.Verification. On failure only an
     * Http failure's error reaches the handler; any other failure passes null.
     */
    private suspend fun ResetPasswordUiModel.resetPassword(): ResetPasswordUiModel {

        return when (val response = repository.startResetPassword(
            phoneNumber = phoneNumber.value.internationalNumber
        )) {
            is Response.Success -> this.copy(
                phoneNumberValid = false,
                currentStep = NavigationStep.Verification
            )
            is Response.Failure -> errorHandler.withPhoneNumberError((response as? Response.Failure.Http)?.error, this)
                .copy(phoneNumberValid = false)
        }
    }

    private val errorHandler = ResetPasswordPhoneNumberErrorHandler(
        reasons = signUpValidator.reasons
    )

    override fun handle(events: Flow<PhoneNumberEvent>): Flow<SingleUpdate> {
        // flatMapLatest cancels the flow of the previous event when a new one arrives, so editing
        // the number drops a reset request still in progress.
        return events.flatMapLatest { event ->
            when (event) {
                is PhoneNumberEvent.SetPhoneNumber -> flow<SingleUpdate> {
                    emit { uiModel ->
                        val phoneNumber = event.value.validIf(
                            { it.internationalNumber.isNotBlank() }
                        )
                        // The screen's "next" button follows phoneNumberValid
                        uiModel.copy(phoneNumber = phoneNumber, phoneNumberValid = phoneNumber.isValid)
                    }
                }
                PhoneNumberEvent.RequestCode -> flow<SingleUpdate> {
                    // An invalid validation result replaces phoneNumber, so its status reaches the
                    // model and clears the valid flag.
                    emit { uiModel ->
                        phoneNumberValidator.validate(uiModel.phoneNumber.value)
                            .let { phoneNumberStatus ->
                                if (phoneNumberStatus.isInvalid) {
                                    uiModel.copy(
                                        phoneNumber = phoneNumberStatus,
                                        phoneNumberValid = false
                                    )
                                } else {
                                    uiModel.copy(
                                        phoneNumberValid = true
                                    )
                                }
                            }
                    }
                    // Only a number that passed validation triggers the reset request.
                    emitWithPrompt(
                        promptDuration,
                        {
                            // Reads the phoneNumberValid flag set by the update emitted just
                            // before, so a failed validation returns the model unchanged.
                            when {
                                !it.phoneNumberValid -> it
                                else -> it.resetPassword()
                            }
                        }
                    )
                }
            }
        }
    }
}
