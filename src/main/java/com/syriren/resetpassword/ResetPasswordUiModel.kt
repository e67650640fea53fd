package com.syriren.resetpassword

import com.syriren.makani.common.Promptable
import com.syriren.makani.common.validation.Validated

data class ResetPasswordUiModel(

  val phoneNumber: Validated,
  val password: Validated,
  val code: Validated,

  val isLoading: Boolean,

  private val promptMessage: String?,

  val currentStep: NavigationStep

) : Promptable<ResetPasswordUiModel, String?> {

  val phoneNumberValid = phoneNumber.isValid
  val codeAndPasswordValid = code.isValid && password.isValid

  override val value: String?
    get() = promptMessage

  override fun withValue(value: String?) = copy(promptMessage = value)

  override fun toString(): String {
    return "ResetPasswordUiModel(phoneNumber=$phoneNumber, password=\u2588\u2588, code=$code, " +
        "isLoading=$isLoading, promptMessage=$promptMessage, currentStep=$currentStep)"
  }

}
