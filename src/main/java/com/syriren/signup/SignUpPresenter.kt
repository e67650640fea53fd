/*
 * Turns a stream of sign-up events into a stream of UI models: each use case handles one event
 * type and emits functions that rewrite the model, and these are applied in arrival order to a
 * running model that starts from a default.
 */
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

class SignUpPresenter @Inject constructor(
  authorizationRepository: AuthorizationRepository,
  signUpValidator: SignUpValidator,
  @PromptDisplayDuration promptDuration: Duration
) : Presenter<SignUpEvent, SignUpUiModel>() {
  // Each use case only receives the events of its own type.
  private val phoneNumberUseCase = PhoneNumberUseCase(signUpValidator)
  private val nameUseCase = NameUseCase(signUpValidator)
  private val passwordUseCase = PasswordUseCase(authorizationRepository, promptDuration, signUpValidator)
  private val codeUseCase = CodeUseCase(authorizationRepository, promptDuration, signUpValidator)

  /**
   * Every entry gets the full event flow and filters it itself, so events matching none of these
   * types reach no use case.
   */
  val useCases = setOf<(Flow<SignUpEvent>) -> Flow<SignUpUiModelTransform>>(
    { phoneNumberUseCase.transform(it.filterIsInstance<PhoneNumberEvent>()) },
    { nameUseCase.transform(it.filterIsInstance<NameEvent>()) },
    { passwordUseCase.transform(it.filterIsInstance<PasswordEvent>()) },
    { codeUseCase.transform(it.filterIsInstance<VerificationEvent>()) },
    { NavigateBackUseCase.transform(it.filterIsInstance<ChangeStep>()) }
  )

  override fun transform(events: Flow<SignUpEvent>): Flow<SignUpUiModel> {
    // merge interleaves the transforms of all use cases in the order they are emitted.
    val flow = useCases.map { it(events) }.merge()
    // The default model is emitted first, then one model per transform; a transform whose result
    // equals the previous model produces no emission.
    return flow.runningFold(defaultUiModel()) { model, sideEffect -> sideEffect(model) }.distinctUntilChanged()
  }

  /**
   * Each input starts as an empty value marked invalid, on the phone-number step.
   */
  private fun defaultUiModel(): SignUpUiModel = SignUpUiModel(
    firstName = "".invalidOf(""),
    lastName = "".invalidOf(""),
    phoneNumber = PhoneNumber.EMPTY.invalidOf(""),
    password = "".invalidOf(""),
    confirmPassword = "".invalidOf(""),
    code = "".invalidOf(""),
    isLoading = false,
    promptMessage = null,
    currentStep = NavigationStep.PhoneNumber
  )
}
