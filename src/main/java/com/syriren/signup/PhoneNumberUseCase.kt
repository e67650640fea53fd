/*
 * Turns phone-number events into model transforms that the caller applies to the current sign-up
 * model. Each inner flow emits exactly one function. Setting a number stores it, wrapped by
 * validIf on a non-blank international number. Advancing runs the full phone validator taken from
 * the injected SignUpValidator and either stores the failed result on the phone field or switches
 * the step to Name.
 */
package com.syriren.signup

import com.syriren.makani.common.validation.validIf
import com.syriren.makani.domain.user.SignUpValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class PhoneNumberUseCase(signUpValidator: SignUpValidator) :
    SignUpEventUseCase<PhoneNumberEvent> {
    private val validator = signUpValidator.phoneNumberValidator
    override fun transform(
        events: Flow<PhoneNumberEvent>,
    ): Flow<suspend (SignUpUiModel) -> SignUpUiModel> = events.flatMapConcat { event ->
        when (event) {
            is PhoneNumberEvent.SetPhoneNumber -> updatePhoneNumber(event)

            PhoneNumberEvent.GoToNextStep -> goToNextStepIfValid()
        }
    }

    private fun updatePhoneNumber(event: PhoneNumberEvent.SetPhoneNumber) =
        flow<SignUpUiModelTransform> {
            emit {
                it.copy(phoneNumber = event.value.validIf { phoneNumber ->
                    phoneNumber.internationalNumber.isNotBlank()
                })
            }
        }

    // Moves on to the name step only when the entered phone number passes validation.
    private fun goToNextStepIfValid() =
        flow<SignUpUiModelTransform> {
            emit {
                // The full validator runs on whatever value is in the model when the transform is
                // applied, not the value held when the event arrived.
                val validated = validator.validate(it.phoneNumber.value)
                if (validated.isInvalid) it.copy(phoneNumber = validated)
                else it.copy(currentStep = NavigationStep.Name)
            }
        }
}
