/*
 * Turns a stream of sign-in events into a stream of UI models for Facebook sign-in. Each event
 * emits a reducer function rather than a model. runningFold applies every reducer in order to the
 * previous model, starting from a default SocialSignInUiModel. A successful token first emits a
 * Pending reducer, then calls the repository and emits a second reducer with the outcome.
 */
package com.syriren.facebook.authorization

import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.SocialProvider
import com.syriren.authorization.TokenState
import com.syriren.logger.loge
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.user.InvalidSignInReasons
import com.syriren.presentation.Presenter
import com.syriren.utils.common.Consumable
import com.syriren.utils.common.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

internal class SocialSignInPresenter @Inject constructor(
  private val authorizationRepository: AuthorizationRepository,
  @PromptDisplayDuration private val promptDelay: Duration,
  private val reasons: InvalidSignInReasons
) : Presenter<SocialSignInEvent, SocialSignInUiModel>() {
  /**
   * The network sign-in finishes before anything is emitted, so the reducer captures the completed
   * response and is applied to whatever state is current when runningFold reaches it.
   */
  private suspend fun FlowCollector<suspend (SocialSignInUiModel) -> SocialSignInUiModel>.signIn(
    success: TokenState.Success
  ) {
    val response = authorizationRepository.signInWithSocial(SocialProvider.Facebook, success.token)
    emitWithPrompt(promptDelay) { model ->
      when (response) {
        is Response.Success -> {
          Analytics.log(AnalyticsEvent.FacebookSignIn)
          model.copy(loadingState = LoadingState.Done)
        }
        is Response.Failure -> {
          loge(throwable = (response as? Response.Failure.Network)?.throwable) { "Facebook sign in failed: $response" }
          // Only an Http failure yields an error code. Network and other failures give null, which
          // never equals the string below, so they fall through to the general prompt.
          val errorCode = (response as? Response.Failure.Http)?.error?.code

          // Here the user is sent to sign-up through a one-shot Consumable instead of being shown
          // an error.
          if (errorCode.equals("account-not-found", ignoreCase = true)) {
            model.copy(
              loadingState = LoadingState.Idle,
              redirectToSignUp = Consumable(Unit)
            )
          } else {
            model.copy(
              loadingState = LoadingState.Idle,
              promptMessage = reasons.generalReason()
            )
          }
        }
      }
    }
  }

  /**
   * The first emitted model is the default initial state, before any event arrives.
   */
  override fun transform(events: Flow<SocialSignInEvent>): Flow<SocialSignInUiModel> =
    flow<suspend (SocialSignInUiModel) -> SocialSignInUiModel> {
      // Events are handled one at a time: collect suspends on signIn, so a later event waits until
      // the previous request and its reducer are emitted.
      events.collect { event ->
        emitWithPrompt(promptDelay) { model ->
          when (event.tokenState) {
            is TokenState.Success -> model.copy(
              loadingState = LoadingState.Pending
            )
            TokenState.Error -> model.copy(
              promptMessage = reasons.generalReason()
            )
            // Cancelling leaves the model unchanged but still emits a reducer, so runningFold
            // re-emits the current state.
            TokenState.Cancelled -> model
          }
        }

        // The repository call has to run here in the collector, because a reducer can only change
        // the model.
        if (event.tokenState is TokenState.Success) {
          signIn(event.tokenState)
        }
      }
    }.runningFold(SocialSignInUiModel()) { state, reducer -> reducer(state) }
}
