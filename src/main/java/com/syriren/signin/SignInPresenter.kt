/*
 * Turns a stream of sign-in events into a stream of UI models. Each event becomes a flow of update
 * functions, and flatMapMerge runs these flows concurrently. runningFold applies each update to
 * the latest model in arrival order. It starts from an empty, invalid phone number, a blank,
 * invalid password and the Idle state. distinctUntilChanged drops a model equal to the one before
 * it. Sign-in first emits a validation update, then an update that calls the authorization
 * repository only for a valid model.
 */
package com.syriren.signin

import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.LoggedInState
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.validation.invalidOf
import com.syriren.makani.common.validation.validIf
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.user.InvalidSignInReasons
import com.syriren.makani.domain.user.UserRepository
import com.syriren.presentation.Presenter
import com.syriren.utils.common.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

class SignInPresenter @Inject internal constructor(
    private val authorizationRepository: AuthorizationRepository,
    @PromptDisplayDuration private val promptDuration: Duration,
    invalidSignInReasons: InvalidSignInReasons,
    private val userRepository: UserRepository
) : Presenter<SignInEvent, SignInUiModel>() {

    private val signInErrorHandler = SignInErrorHandler(invalidSignInReasons)

    override fun transform(events: Flow<SignInEvent>) =
        events.flatMapMerge { event ->
            when (event) {
                is SignInEvent.SetPhoneNumber -> updatePhoneNumber(event)
                is SignInEvent.SetPassword -> flow<suspend (SignInUiModel) -> SignInUiModel> {
                    // The password stays valid only while it is not blank, so a value of spaces
                    // alone is marked invalid.
                    emit { model: SignInUiModel ->
                        model.copy(password = event.value.validIf(String::isNotBlank))
                    }
                }
                is SignInEvent.SignIn -> flow {
                    // Validation is emitted as its own update before the sign-in step, so the next
                    // lambda reads isValid as validation left it.
                    emit(validateCredentials())
                    emitWithPrompt(promptDuration) { model ->
                        if (model.isValid.not()) model
                        else signIn(model, event.oldPhoneNumber)
                    }
                }
                // Signs out only when authorization has expired, and returns an empty flow, so
                // this event never changes the model.
                SignInEvent.SignOut -> {
                    authorizationRepository.takeIf { it.loggedInState == LoggedInState.AuthorizationExpired }
                        ?.signOut()
                    emptyFlow()
                }
            }
        }
            .runningFold(
                SignInUiModel(
                    phoneNumber = PhoneNumber.EMPTY.invalidOf(""),
                    password = "".invalidOf(""),
                    state = LoadingState.Idle,
                    null
                )
            ) { model, update -> update(model) }
            .distinctUntilChanged()

    private fun updatePhoneNumber(
        event: SignInEvent.SetPhoneNumber
    ): Flow<suspend (SignInUiModel) -> SignInUiModel> =
        flow(SignInPresenterUpdatePhoneNumberClosure(event))

    private fun validateCredentials(): suspend (SignInUiModel) -> SignInUiModel =
        SignInPresenterValidateCredentialsClosure2()

    private suspend fun signIn(
        model: SignInUiModel,
        phoneNumber: PhoneNumber?
    ): SignInUiModel {
        val phoneValue = model.phoneNumber.value.internationalNumber
        val passwordValue = model.password.value
        // The user is synced only when an old number was passed and differs from the entered one,
        // and a null old number skips the sync.
        if (phoneNumber != null && phoneValue != phoneNumber.internationalNumber) {
            userRepository.syncUser()
        }
        // Success logs an analytics event and marks the model Done. Any failure returns the model
        // to Idle, and only HTTP failures pass their error to the handler, while other failures
        // pass null.
        return when (val result = authorizationRepository.signIn(phoneValue, passwordValue)) {
            is Response.Success -> {
                Analytics.log(AnalyticsEvent.SignIn)
                model.copy(state = LoadingState.Done)
            }
            is Response.Failure -> signInErrorHandler.applyError((result as? Response.Failure.Http)?.error, model)
                .copy(state = LoadingState.Idle)
        }
    }

}
