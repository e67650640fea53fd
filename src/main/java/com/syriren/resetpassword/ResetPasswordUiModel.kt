/*
 * Holds the reset-password screen state: the three validated inputs, a loading flag, the current
 * step and an optional prompt message. The Promptable members read the prompt message and replace
 * it by copying the model.
 */
package com.syriren.resetpassword

import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.Promptable
import com.syriren.makani.common.validation.Validated

internal data class ResetPasswordUiModel(

  val phoneNumber: Validated<PhoneNumber>,
  val password: Validated<String>,
  val code: Validated<String>,

  val isLoading: Boolean,

  val promptMessage: String?,

  val currentStep: NavigationStep,

  val phoneNumberValid: Boolean = false,

) : Promptable<ResetPasswordUiModel, String?> {

  /**
   * Worked out once when the model is built, so each copy with a new code or password works it out
   * again.
   */
  val codeAndPasswordValid = code.isValid && password.isValid

  override val value: String?
    get() = promptMessage

  override fun withValue(newValue: String?) = copy(promptMessage = newValue)

  /**
   * Prints a fixed placeholder in place of the password, so this string never carries it.
   */
  override fun toString(): String {
    return "ResetPasswordUiModel(phoneNumber=$phoneNumber, password=\u2588\u2588, code=$code, " +
        "isLoading=$isLoading, promptMessage=$promptMessage, currentStep=$currentStep)"
  }

}
