/*
 * Maps a backend SyrirenError onto the sign-up model. The error code selects a
 * RegistrationErrorType, and that type's message becomes the prompt. For types that set the
 * matching flag, the same message also becomes the invalid reason on the password or phone field.
 */
package com.syriren.signup

import com.syriren.makani.common.validation.toInvalid
import com.syriren.makani.domain.user.InvalidSignUpReasons
import com.syriren.utils.common.SyrirenError

class RegistrationErrorHandler(
    private val reasons: InvalidSignUpReasons
) {
    fun applyError(e: SyrirenError?, model: SignUpUiModel): SignUpUiModel {

        // Codes compare ignoring case, so "WEAK-PASSWORD" selects WeakPassword. An unknown code
        // falls back to Default, and so does a null error, whose null code matches Default's null
        // code.
        val error = RegistrationErrorType
            .allValues
            .firstOrNull { error -> error.code.equals(e?.code, ignoreCase = true) }
            ?: RegistrationErrorType.Default

        val message = error.toMessage(reasons, e)

        val updatedPassword = model.password
            .run {
                if (error.validatesPassword) toInvalid(message)
                else model.password
            }

        val updatedPhoneNumber = model.phoneNumber
            .run {
                if (error.validatesPhoneNumber) this.toInvalid(reason = message)
                else model.phoneNumber
            }

        return model.copy(
            promptMessage = message,
            password = updatedPassword,
            phoneNumber = updatedPhoneNumber
        )
    }
}
