/*
 * Lists the sign-up failure codes the backend can return. Each entry carries flags for which field
 * to mark and its own toMessage, which builds text from InvalidSignUpReasons.
 * RegistrationErrorHandler matches codes against allValues and uses Default, whose code is null,
 * as the fallback.
 */
package com.syriren.signup

import com.syriren.makani.domain.user.InvalidSignUpReasons
import com.syriren.utils.common.SyrirenError
import org.threeten.bp.Duration

enum class RegistrationErrorType(
    val code: String?,
    val validatesPassword: Boolean = false,
    val validatesPhoneNumber: Boolean = false,
) {
    WeakPassword("weak-password", validatesPassword = true) {
        override fun toMessage(reasons: InvalidSignUpReasons, error: SyrirenError?): String {
            return reasons.passwordInvalidReason()
        }
    },
    UnsupportedPhoneNumber("unsupported-phone-number", validatesPhoneNumber = true) {
        override fun toMessage(reasons: InvalidSignUpReasons, error: SyrirenError?): String {
            return reasons.phoneNumberBlankReason()
        }
    },
    TooManySmsRequests("too-many-sms-requests") {
        override fun toMessage(reasons: InvalidSignUpReasons, error: SyrirenError?): String {
            val meta = error?.metadata ?: return reasons.generalReason()

            // Metadata values are read as any Number, and a missing key or non-numeric value
            // becomes null rather than failing. limitWindow is taken as milliseconds and
            // remainingTime as seconds.
            val allowedAttempts = (meta["allowedAttempts"] as? Number)?.toLong()
            val limitWindow = (meta["limitWindow"] as? Number)?.toLong()?.let(Duration::ofMillis)
            val remainingTime = (meta["remainingTime"] as? Number)?.toLong()?.let(Duration::ofSeconds)

            // Branches go from most to least detail. For example, allowedAttempts 5 and
            // limitWindow 3600000 with no remainingTime gives formatLimitExceeded(5, one hour).
            // remainingTime alone gives formatWaitTime.
            return when {
                allowedAttempts != null && limitWindow != null && remainingTime != null ->
                    reasons.formatLimitWithWait(allowedAttempts, remainingTime, limitWindow)

                allowedAttempts != null && limitWindow != null ->
                    reasons.formatLimitExceeded(allowedAttempts, limitWindow)

                remainingTime != null ->
                    reasons.formatWaitTime(remainingTime)

                else -> reasons.limitMessage
            }
        }
    },

    Default(null) {
        override fun toMessage(reasons: InvalidSignUpReasons, error: SyrirenError?): String {
            return reasons.generalReason()
        }
    };

    abstract fun toMessage(reasons: InvalidSignUpReasons, error: SyrirenError?): String

    companion object {
        /**
         * values() builds a new array on each call, so the list is made once and reused for every
         * lookup.
         */
        val allValues: List<RegistrationErrorType> = RegistrationErrorType.values().toList()
    }
}
