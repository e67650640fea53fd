/*
 * Pairs sign-in error codes with the reason text to show and with whether the password is marked
 * invalid; the companion looks entries up by code.
 */
package com.syriren.signin

import com.syriren.makani.domain.user.InvalidSignInReasons

internal enum class SignInErrorType(
    val code: String?,
    val resetsInput: Boolean,
) {
    InvalidCredentials(code = "invalid-credentials", resetsInput = true) {
        override fun messageFor(reasons: InvalidSignInReasons) = reasons.signInReason()
    },
    /**
     * Its null code also matches a null lookup, so Default serves both null and unmatched codes.
     */
    Default(code = null, resetsInput = false) {
        override fun messageFor(reasons: InvalidSignInReasons) = reasons.generalReason()
    },
    ;

    abstract fun messageFor(reasons: InvalidSignInReasons): String

    companion object {
        private val values = values().asList()

        // Codes are matched case-insensitively; unknown codes fall back to Default.
        operator fun get(code: String?) =
            values.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: Default
    }
}
