/*
 * Builds the reset-password screen state from a stream of events. Each use case receives only the
 * events of its own type and emits functions that update the model. The merged outputs are applied
 * in arrival order to a starting model, so each function sees the result of all earlier ones.
 * Identical consecutive models are dropped.
 */
package com.syriren.resetpassword

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.validation.invalidOf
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

internal class ResetPasswordPresenter @Inject constructor(
        authorizationRepository: AuthorizationRepository,
        signUpValidator: SignUpValidator,
        @PromptDisplayDuration
        promptDuration: Duration,
) : Presenter<ResetPasswordEvent, ResetPasswordUiModel>() {

    private val phoneNumberUseCase = PhoneNumberUseCase(
            repository = authorizationRepository,
            promptDuration = promptDuration,
            signUpValidator = signUpValidator,
    )

    private val verificationUseCase = VerificationUseCase(
            repository = authorizationRepository,
            promptDuration = promptDuration,
            signUpValidator = signUpValidator,
    )

    /**
     * Each entry filters the shared event flow down to one event type, so a use case never sees
     * events meant for another.
     */
    private val useCases = setOf<Flow<ResetPasswordEvent>.() -> Flow<SingleUpdate>>(
            { phoneNumberUseCase.handle(events = this.filterIsInstance<PhoneNumberEvent>()) },
            { verificationUseCase.handle(events = this.filterIsInstance<VerificationEvent>()) },
            { NavigateBackUseCase.handle(this.filterIsInstance<ChangeStep>()) },
    )

    override fun transform(events: Flow<ResetPasswordEvent>): Flow<ResetPasswordUiModel> = useCases
            .map { it(events) }
            .merge()
            .runningFold(
                    initial = ResetPasswordUiModel(
                            phoneNumber = PhoneNumber.EMPTY.invalidOf(""),
                            password = "".invalidOf(""),
                            code = "".invalidOf(""),
                            isLoading = false,
                            promptMessage = null,
                            currentStep = NavigationStep.PhoneNumber,
                    ),
                    operation = { screenModel, f -> f(screenModel) },
            )
            .distinctUntilChanged()
}
