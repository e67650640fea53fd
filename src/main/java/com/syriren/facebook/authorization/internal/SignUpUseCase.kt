/*
 * Turns each Facebook sign-up event into two model-update functions, emitted in order. The first
 * validates the first and last names and either marks the model Pending or stores the validation
 * results with an Idle state. The second goes through emitWithPrompt with the prompt delay and
 * calls the repository only when the model it receives is valid. On success it logs an analytics
 * event and sets Done; on any failure it returns to Idle with the validator's general prompt.
 */
package com.syriren.facebook.authorization.internal

import android.util.Log
import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.FullName
import com.syriren.authorization.SocialProvider
import com.syriren.facebook.authorization.SocialSignUpEvent
import com.syriren.facebook.authorization.SocialSignUpUiModel
import com.syriren.logger.Logger
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.user.FullNameValidator
import com.syriren.makani.domain.user.InvalidSignUpReasons
import com.syriren.makani.domain.user.SignUpValidator
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration

internal class SignUpUseCase(
    private val repository: AuthorizationRepository,
    private val promptDelay: Duration,
    signUpValidator: SignUpValidator,
) : UseCase<SocialSignUpEvent.SignUp, SocialSignUpUiModel> {

    private val fullNameValidator: FullNameValidator = signUpValidator.fullNameValidator
    /**
     * Both validator parts are read once at construction; the validator itself is not kept.
     */
    private val invalidSignUpReasons: InvalidSignUpReasons = signUpValidator.reasons

    /**
     * The token comes from the event, but the names come from the model passed in at update time,
     * so the request carries the names as they stand at that point.
     */
    private suspend fun signUp(
        event: SocialSignUpEvent.SignUp,
        model: SocialSignUpUiModel,
    ) = when (val response = repository.signUpWithSocial(
        provider = SocialProvider.Facebook,
        providerToken = event.token,
        name = FullName(
            firstName = model.firstName.value,
            lastName = model.lastName.value,
        )
    )) {
        is Response.Success -> {
            Analytics.log(AnalyticsEvent.FacebookSignUp)
            model.copy(loadingState = LoadingState.Done)
        }
        is Response.Failure -> {
            // only network failures carry a throwable
            val cause = (response as? Response.Failure.Network)?.throwable
            // Checking first means the message with the response text is built only when INFO
            // logging is enabled; cause stays null for non-network failures.
            if (Logger.isLoggable(Log.INFO, null)) {
                Logger.log(Log.INFO, null, cause, "Facebook sign up failed: $response")
            }
            // The entered names are left as they are; only the loading state and prompt change.
            model.copy(
                loadingState = LoadingState.Idle,
                promptMessage = invalidSignUpReasons.generalReason(),
            )
        }
    }

    override fun handle(events: Flow<SocialSignUpEvent.SignUp>): Flow<suspend (SocialSignUpUiModel) -> SocialSignUpUiModel> {
        return flow {
            // Events are taken one at a time, and both emissions for an event are made before the
            // next event is collected.
            events.collect { event ->
                // setup loading state
                emit { model ->
                    val firstName =
                        fullNameValidator.validateFirstName(model.firstName.value)
                    val lastName =
                        fullNameValidator.validateLastName(model.lastName.value)

                    if (!firstName.isInvalid && !lastName.isInvalid) {
                        model.copy(loadingState = LoadingState.Pending)
                    } else {
                        model.copy(
                            loadingState = LoadingState.Idle,
                            firstName = firstName,
                            lastName = lastName,
                        )
                    }
                }

                // update model with response, including failed state and prompt message

                emitWithPrompt(
                    promptDelay,
                    { model ->
                        if (!model.valid) {
                            // An invalid model is returned unchanged, so no sign-up request is
                            // sent.
                            model
                        } else {
                            signUp(event, model)
                        }
                    }
                )
            }
        }
    }
}
