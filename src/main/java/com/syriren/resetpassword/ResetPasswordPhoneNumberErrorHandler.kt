/*
 * Turns a phone-number step error into an updated reset-password screen model. The error's code is
 * matched case-insensitively against the known error types. The matching type then builds a
 * message from the injected reasons, and that message becomes the prompt.
 */
package com.syriren.resetpassword

import com.syriren.makani.common.validation.toInvalid
import com.syriren.makani.domain.user.InvalidSignUpReasons
import com.syriren.utils.common.SyrirenError

internal class ResetPasswordPhoneNumberErrorHandler(
        private val reasons: InvalidSignUpReasons,
) {

    fun withPhoneNumberError(
            e: SyrirenError?,
            model: ResetPasswordUiModel,
    ): ResetPasswordUiModel = (PhoneNumberErrorType.allTypes.firstOrNull {
        it.code.equals(
                other = e?.code,
                ignoreCase = true,
        )
    } ?: PhoneNumberErrorType.Default)
            .let {
                it to it.errorMessage(
                        reasons = reasons,
                        cause = e,
                )
            }
            .let {
                model.copy(
                        phoneNumber = it.first
                                .takeIf { type -> type.retryable }
                                ?.let { _ -> model.phoneNumber.toInvalid(errorMessage = it.second) }
                                ?: model.phoneNumber,
                        promptMessage = it.second,
                )
            }
}
