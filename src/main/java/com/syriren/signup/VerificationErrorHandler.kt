/*
 * Turns a verification error into UI state. The error code picks a VerificationErrorType, whose
 * message becomes the prompt, and types that mark the field invalid also invalidate the code
 * field.
 */
package com.syriren.signup

import com.syriren.makani.common.validation.toInvalid
import com.syriren.makani.domain.user.InvalidSignUpReasons
import com.syriren.utils.common.SyrirenError

class VerificationErrorHandler(val reasons: InvalidSignUpReasons) {

    fun mapError(error: SyrirenError?, model: SignUpUiModel): SignUpUiModel {
        // Matching ignores case. A null error, or a code that no entry carries, ends at Default.
        val errorType = VerificationErrorType.ALL_VALUES.firstOrNull {
            it.errorCode.equals(error?.code, ignoreCase = true)
        } ?: VerificationErrorType.Default

        val errorMessage = errorType.messageFor(reasons)

        return model.copy(
            promptMessage = errorMessage,
            code = if (errorType.marksFieldInvalid) {
                model.code.toInvalid(errorMessage)
            } else {
                model.code
            }
        )
    }

}
