/*
 * Turns the screen's event flow into a flow of UI models. Each entry of useCases receives the same
 * events, keeps only the type it handles, and returns a flow of suspend reducers. Sign-up events
 * go to a SignUpUseCase built from the repository, validator and prompt duration; name events go
 * to NameUseCase. The reducer flows are merged and applied in arrival order to an idle model with
 * both names invalid and no prompt, and repeated equal models are dropped.
 */
package com.syriren.facebook.authorization

import com.syriren.authorization.AuthorizationRepository
import com.syriren.facebook.authorization.internal.NameUseCase
import com.syriren.facebook.authorization.internal.SignUpUseCase
import com.syriren.makani.common.validation.invalidOf
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.user.SignUpValidator
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

internal class SocialSignUpPresenter @Inject constructor(
    authorizationRepository: AuthorizationRepository,
    signUpValidator: SignUpValidator,
    @PromptDisplayDuration promptDuration: Duration
) : Presenter<SocialSignUpEvent, SocialSignUpUiModel>() {

    private val signUpUseCase = SignUpUseCase(
        repository = authorizationRepository,
        promptDelay = promptDuration,
        signUpValidator = signUpValidator
    )

    /**
     * Every lambda gets the whole event flow, so each must filter its own event type; adding a use
     * case means adding one here.
     */
    private val useCases = listOf<(Flow<SocialSignUpEvent>) -> Flow<suspend (SocialSignUpUiModel) -> SocialSignUpUiModel>>(
        { events -> signUpUseCase.handle(events.filterIsInstance<SocialSignUpEvent.SignUp>()) },
        { events -> NameUseCase.handle(events.filterIsInstance<SocialSignUpEvent.NameEvent>()) }
    )


    /**
     * runningFold emits the initial model before any event arrives, so the screen always gets a
     * starting state.
     */
    override fun transform(events: Flow<SocialSignUpEvent>): Flow<SocialSignUpUiModel> = useCases
        .map { useCase -> useCase(events) }
        .merge()
        // Each use case emits reducers that are applied to the latest model in turn.
        .runningFold(
            SocialSignUpUiModel(
                loadingState = LoadingState.Idle,
                firstName = "".invalidOf(""),
                lastName = "".invalidOf(""),
                promptMessage = null
            )
        ) { uiModel, change -> change(uiModel) }
        .distinctUntilChanged()

}
