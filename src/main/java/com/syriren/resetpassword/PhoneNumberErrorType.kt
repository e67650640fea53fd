/*
 * Maps phone-number failures to a user message built from InvalidSignUpReasons, and each constant
 * carries an optional error code and a retryable flag. TooManySmsRequests reads rate-limit details
 * from the error cause and picks the most detailed message those details allow, while the other
 * two constants return a fixed reason.
 */
package com.syriren.resetpassword

import com.syriren.makani.domain.user.InvalidSignUpReasons
import com.syriren.utils.common.SyrirenError
import org.threeten.bp.Duration

internal enum class PhoneNumberErrorType(
    val code: String?,
    val retryable: Boolean,
) {
    UnsupportedPhoneNumber(
        code = "unsupported-phone-number",
        retryable = true
    ) {
        override fun errorMessage(reasons: InvalidSignUpReasons, cause: SyrirenError?): String =
            reasons.phoneNumberInvalidReason()
    },
    TooManySmsRequests(code = "too-many-sms-requests", retryable = false) {
        override fun errorMessage(reasons: InvalidSignUpReasons, cause: SyrirenError?): String {
            // Without a cause, or with a cause that has no details, there are no limits to report,
            // so the general reason is used.
            val extraParameters = cause?.details ?: return reasons.generalReason()

            val allowedAttempts = (extraParameters["allowedAttempts"] as? Number)?.toLong()
            // limitWindow is read as milliseconds and remainingTime as seconds; values that are
            // not numbers become null.
            val limitWindow = (extraParameters["limitWindow"] as? Number)?.let { Duration.ofMillis(it.toLong()) }
            val remainingTime = (extraParameters["remainingTime"] as? Number)?.let { Duration.ofSeconds(it.toLong()) }

            // Branches run from most to least detail: allowedAttempts 3 and limitWindow 3600000
            // without remainingTime give formatLimitExceeded(3, one hour).
            return when {
                (allowedAttempts != null && limitWindow != null && remainingTime != null) -> {
                    reasons.formatLimitWithWait(allowedAttempts, remainingTime, limitWindow)
                }

                (allowedAttempts != null && limitWindow != null) -> {
                    reasons.formatLimitExceeded(allowedAttempts, limitWindow)
                }

                (remainingTime != null) -> {
                    reasons.formatWaitTime(remainingTime)
                }

                else -> {
                    reasons.limitMessage
                }
            }
        }
    },
    Default(code = null, retryable = false) {
        override fun errorMessage(reasons: InvalidSignUpReasons, cause: SyrirenError?): String =
            reasons.generalReason()
    };

    abstract fun errorMessage(reasons: InvalidSignUpReasons, cause: SyrirenError?): String

    companion object {
        val allTypes = values().toList()
    }
}
