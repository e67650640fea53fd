/*
 * Turns a verification failure into an updated screen model. It matches the error's internal code
 * to a VerificationErrorType, takes that type's message, and marks the code or password invalid as
 * the type says.
 */
package com.syriren.resetpassword

import com.syriren.makani.common.validation.toInvalid
import com.syriren.makani.domain.user.InvalidSignUpReasons
import com.syriren.utils.common.SyrirenError

internal class ResetPasswordVerificationErrorHandler(private val reasons: InvalidSignUpReasons) {

  fun handle(
    e: SyrirenError?,
    model: ResetPasswordUiModel
  ): ResetPasswordUiModel {

    // The match ignores case. A null error, or a code that no type lists, ends at Default.
    val type = VerificationErrorType.allTypes.find { it.errorCode.equals(e?.internalCode, true) }
      ?: VerificationErrorType.Default

    val message = type.messageFrom(reasons)

    return with(model) {
      copy(
        password = if (type.invalidatesPassword) password.toInvalid(message) else password,
        code = if (type.invalidatesCode) code.toInvalid(message) else code,
        promptMessage = message
      )
    }
  }
}
