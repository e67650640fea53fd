/*
 * Turns a stream of name-step events into a stream of model transformers for sign-up. Each event
 * maps to a one-item flow whose lambda copies the model it is given. Setting a first or last name
 * stores the typed text, while the next-step event validates both names and either writes the
 * results back or advances to the password step.
 */
package com.syriren.signup

import com.syriren.makani.common.validation.validIf
import com.syriren.makani.domain.user.FullNameValidator
import com.syriren.makani.domain.user.SignUpValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class NameUseCase(
    signUpValidator: SignUpValidator
) : SignUpEventUseCase<NameEvent> {

    private val fullNameValidator: FullNameValidator = signUpValidator.fullNameValidator

    override fun transform(events: Flow<NameEvent>): Flow<SignUpUiModelTransformer> {
        // flatMapLatest cancels the inner flow of an earlier event once a newer event arrives.
        return events.flatMapLatest { event ->
            when (event) {
                is NameEvent.SetFirstName -> flow {
                    emit { model ->
                        model.copy(
                            firstName = event.value.validIf { it.isNotBlank() }
                        )
                    }
                }

                is NameEvent.SetLastName -> flow {
                    emit { model ->
                        model.copy(
                            lastName = event.value.validIf { it.isNotBlank() }
                        )
                    }
                }

                NameEvent.GoToNextStep -> flow {
                    emit { model ->
                        val firstName = model.firstName.value
                        val lastName = model.lastName.value

                        // Both names are validated before either is checked, so two bad names are
                        // both reported at once.
                        val firstNameState = fullNameValidator.validateFirstName(firstName)
                        val lastNameState = fullNameValidator.validateLastName(lastName)

                        if (firstNameState.isInvalid || lastNameState.isInvalid) {
                            model.copy(
                                firstName = firstNameState,
                                lastName = lastNameState
                            )
                        } else {
                            // Valid names are left as stored, and only the step changes.
                            model.copy(currentStep = NavigationStep.Password)
                        }
                    }
                }
            }
        }
    }
}
