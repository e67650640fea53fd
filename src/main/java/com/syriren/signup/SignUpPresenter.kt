package com.syriren.signup

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.validation.invalidOf
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.user.SignUpValidator
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

class SignUpPresenter @Inject constructor(
  authorizationRepository: AuthorizationRepository,
  signUpValidator: SignUpValidator,
  @PromptDisplayDuration promptDuration: Duration
) : Presenter<SignUpEvent, SignUpUiModel>() {
  // Each use case only receives the events of its own type.
  val useCases = setOf(
    PhoneNumberUseCase(signUpValidator)::handle,
    NameUseCase(signUpValidator)::handle,
    PasswordUseCase(
      authorizationRepository,
      promptDuration,
      signUpValidator
    )::handle,
    CodeUseCase(
      authorizationRepository,
      promptDuration,
      signUpValidator
    )::handle,
    NavigateBackUseCase::handle
  )

  override fun transform(events: Flow<SignUpEvent>): Flow<SignUpUiModel> {
    val flow = merge(useCases.map { it(events) })
    return flow.runningFold(defaultUiModel(), { model, sideEffect -> sideEffect(model) }).distinctUntilChanged()
  }

  private fun defaultUiModel(): SignUpUiModel = SignUpUiModel(
    firstNameValidator = "".invalidOf(""),
    lastNameValidator = "".invalidOf(""),
    phoneNumberValidating = PhoneNumber.EMPTY.invalidOf(""),
    passwordValidator = "".invalidOf(""),
    confirmPasswordValidator = "".invalidOf(""),
    verificationCodeValidator = "".invalidOf(""),
    showTimer = false,
    signInError = null,
    step = NavigationStep.PhoneNumber
  )
}
