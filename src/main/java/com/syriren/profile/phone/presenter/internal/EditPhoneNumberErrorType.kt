/*
 * Maps server error codes for phone-number edits to user-facing messages from
 * InvalidEditProfileReasons. Each constant holds its code and flags for which input field the
 * error marks invalid, and overrides toMessage. The handler searches allTypes by code and falls
 * back to Default.
 */
package com.syriren.profile.phone.presenter.internal

import com.syriren.makani.domain.user.InvalidEditProfileReasons
import com.syriren.utils.common.SyrirenError
import org.threeten.bp.Duration

internal enum class EditPhoneNumberErrorType(val code: String?, val affectsPhoneNumber: Boolean, val affectsVerificationCode: Boolean) {
    UnsupportedPhoneNumber("unsupported-phone-number", true, false) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.phoneNumberInvalidReason()
    },
    TooManySmsRequests("too-many-sms-requests", false, false) {
        // Reads optional numeric details; missing or non-numeric entries become null, and absent
        // details fall back to the general reason.
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) =
            error?.details?.let { detail ->

                val allowedAttempts = (detail["allowedAttempts"] as? Number)?.toLong()
                // limitWindow arrives in milliseconds while remainingTime arrives in seconds, so
                // 3600000 and 90 mean one hour and 90 seconds.
                val limitWindow = (detail["limitWindow"] as? Number)?.toLong()?.let(Duration::ofMillis)
                val remainingTime = (detail["remainingTime"] as? Number)?.toLong()?.let(Duration::ofSeconds)

                // Most specific message first: allowedAttempts 5 and limitWindow 3600000 without
                // remainingTime gives formatLimitExceeded(5, one hour).
                when {
                    allowedAttempts != null && limitWindow != null && remainingTime != null ->
                        reasons.formatLimitWithWait(allowedAttempts, remainingTime, limitWindow)

                    allowedAttempts != null && limitWindow != null ->
                        reasons.formatLimitExceeded(allowedAttempts, limitWindow)

                    remainingTime != null ->
                        reasons.formatWaitTime(remainingTime)

                    else ->
                        reasons.limitMessage
                }
            } ?: reasons.generalReason()
    },
    NoSuchCode("not-found", false, true) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.codeInvalidReason()
    },
    CodeAlreadyUsed("code-used", false, true) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.codeLengthReason()
    },
    CodeExpired("code-expired", false, true) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.codeExpiredReason()
    },
    CodeMisuse("code-misuse", false, true) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.codeInvalidReason()
    },
    PhoneChangeNotStarted("unsuccessful-verification", false, false) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.phoneChangeReason()
    },
    /**
     * Matches errors lacking a code and serves as the handler's fallback for unknown codes.
     */
    Default(null, false, false) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.generalReason()
    };

    companion object {
        /**
         * Declaration order is the order the handler searches.
         */
        val allTypes : List<EditPhoneNumberErrorType> = values().toList()
    }

    /**
     * Each constant must supply its own message.
     */
    internal abstract fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?): String
}
