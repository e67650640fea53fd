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
            reasons.unsupportedPhoneNumber()
    },
    TooManySmsRequests(code = "too-many-sms-requests", retryable = false) {
        override fun errorMessage(reasons: InvalidSignUpReasons, cause: SyrirenError?): String {
            val extraParameters = cause?.details ?: return reasons.genericError()

            val allowedAttempts = (extraParameters["allowedAttempts"] as? Number)?.toLong()
            val limitWindow = (extraParameters["limitWindow"] as? Number)?.let { Duration.m(it.toLong()) }
            val remainingTime = (extraParameters["remainingTime"] as? Number)?.let { Duration.p(it.toLong()) }

            return when {
                (allowedAttempts != null && limitWindow != null && remainingTime != null) -> {
                    reasons.tooManySmsRequestsWithLimitAndRemainingTime(allowedAttempts, remainingTime, limitWindow)
                }

                (allowedAttempts != null && limitWindow != null) -> {
                    reasons.tooManySmsRequestsWithLimit(allowedAttempts, limitWindow)
                }

                (remainingTime != null) -> {
                    reasons.tooManySmsRequestsWithRemainingTime(remainingTime)
                }

                else -> {
                    reasons.tooManySmsRequests()
                }
            }
        }
    },
    Default(code = null, retryable = false) {
        override fun errorMessage(reasons: InvalidSignUpReasons, cause: SyrirenError?): String =
            reasons.genericError()
    };

    abstract fun errorMessage(reasons: InvalidSignUpReasons, cause: SyrirenError?): String

    companion object {
        val allTypes = values().toList()
    }
}
