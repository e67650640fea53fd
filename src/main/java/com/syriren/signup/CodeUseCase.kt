/*
 * Turns verification events into functions that update the sign-up model. transform merges one
 * inner flow per event: the two setters emit a single closure, while VerifyCode and ResendCode
 * first emit a validation closure and then a repository call through emitWithPrompt. Verification
 * sends the international phone number and code to verifySignUp. On success it logs a sign-up
 * event and moves to Continue. Resending repeats signUp with the name, number and password stored
 * in the model. Failures go through error handlers built from the validator's reasons, and both
 * outcomes clear isLoading.
 */
package com.syriren.signup

import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.FullName
import com.syriren.authorization.NewAccount
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.domain.user.PhoneNumberValidator
import com.syriren.makani.domain.user.SignUpValidator
import com.syriren.makani.domain.user.VerificationCodeValidator
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration

class CodeUseCase(
    private val repository: AuthorizationRepository,
    private val promptDuration: Duration,
    signUpValidator: SignUpValidator
) : SignUpEventUseCase<VerificationEvent> {

    internal val codeValidator: VerificationCodeValidator = signUpValidator.verificationCodeValidator
    internal val phoneNumberValidator: PhoneNumberValidator = signUpValidator.phoneNumberValidator
    private val registrationErrorHandler = RegistrationErrorHandler(signUpValidator.reasons)
    private val verificationErrorHandler = VerificationErrorHandler(signUpValidator.reasons)

    /**
     * flatMapMerge runs the inner flows concurrently, so a slow verification request does not hold
     * back later SetCode or SetPhoneNumber events. Closures may therefore arrive in a different
     * order from the events that produced them.
     */
    override fun transform(
        upstream: Flow<VerificationEvent>
    ): Flow<suspend (SignUpUiModel) -> SignUpUiModel> =
        upstream.flatMapMerge { event ->
            when (event) {
                is VerificationEvent.SetCode -> flow(CodeUseCaseUpdateCodeClosure(event))
                is VerificationEvent.SetPhoneNumber -> flow(CodeUseCaseUpdatePhoneNumberClosure(event))
                VerificationEvent.VerifyCode -> flow {
                    // Validate first, then run the request behind a delayed prompt.
                    emit(CodeUseCaseValidateCodeClosure2(this@CodeUseCase))
                    emitWithPrompt(promptDuration) { model ->
                        if (model.isCodeValid) {
                            model.signUp()
                        } else {
                            model
                        }
                    }
                }
                VerificationEvent.ResendCode -> flow {
                    emit(CodeUseCaseValidatePhoneNumberClosure2(this@CodeUseCase))
                    emitWithPrompt(promptDuration) { model -> with(model) {
                        if (isPhoneNumberValid) {
                            val fullName =
                                FullName(firstName.value, lastName.value)
                            // The first name, last name and password come straight from the model;
                            // only the phone number is converted to international form.
                            val newAccount =
                                NewAccount(
                                    fullName,
                                    phoneNumber.value.internationalNumber,
                                    password.value
                                )
                            resendCode(newAccount)
                        } else {
                            this
                        }
                    } }
                }
            }
        }

    private suspend fun SignUpUiModel.resendCode(newAccount: NewAccount): SignUpUiModel {
        // Only an HTTP failure passes its error to the handler; any other failure passes null.
        // Both outcomes set isLoading to false.
        return when (val response = repository.signUp(newAccount)) {
            is Response.Success -> copy(isLoading = false)
            is Response.Failure ->
                registrationErrorHandler.applyError((response as? Response.Failure.Http)?.error, this).copy(isLoading = false)
        }
    }

    private suspend fun SignUpUiModel.signUp(): SignUpUiModel {
        val phoneNumber = this.phoneNumber.value.internationalNumber
        val code = this.code.value
        return when (val response = repository.verifySignUp(phoneNumber, code)) {
            is Response.Success -> {
                Analytics.log(AnalyticsEvent.SignUp)
                // The step advances only after verification succeeds and the analytics event has
                // been logged.
                copy(isLoading = false, currentStep = NavigationStep.Continue)
            }
            is Response.Failure -> {
                verificationErrorHandler.mapError((response as? Response.Failure.Http)?.error, this).copy(isLoading = false)
            }
        }
    }
}
