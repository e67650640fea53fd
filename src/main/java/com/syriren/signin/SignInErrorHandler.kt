/*
 * Maps a sign-in error to a message, writes it into the UI model's prompt, and marks the password
 * invalid only for credential errors.
 */
package com.syriren.signin

import com.syriren.makani.common.validation.toInvalid
import com.syriren.makani.domain.user.InvalidSignInReasons
import com.syriren.utils.common.SyrirenError

internal class SignInErrorHandler(
    private val reasons: InvalidSignInReasons,
) {
    fun applyError(e: SyrirenError?, model: SignInUiModel): SignInUiModel {
        // A null error, a null code or an unknown code all yield Default.
        val errorType = SignInErrorType.Companion[e?.code]

        val message = errorType.messageFor(reasons)
        return model.copy(
            password = if (errorType.resetsInput) {
                model.password.toInvalid(message)
            } else {
                model.password
            },
            promptMessage = message,
        )
    }
}
