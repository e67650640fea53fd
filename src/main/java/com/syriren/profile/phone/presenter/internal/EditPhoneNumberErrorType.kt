package com.syriren.profile.phone.presenter.internal

import com.syriren.makani.domain.user.InvalidEditProfileReasons
import com.syriren.utils.common.SyrirenError
import org.threeten.bp.Duration

internal enum class EditPhoneNumberErrorType(val code: String?, val affectsPhoneNumber: Boolean, val affectsVerificationCode: Boolean) {
    UnsupportedPhoneNumber("unsupported-phone-number", true, false) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.unsupportedPhoneNumberReason
    },
    TooManySmsRequests("too-many-sms-requests", false, false) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) =
            error?.details?.let { detail ->

                val allowedAttempts = (detail["allowedAttempts"] as? Number)?.toLong()
                val limitWindow = (detail["limitWindow"] as? Number)?.let { Duration.m(it.toLong()) }
                val remainingTime = (detail["remainingTime"] as? Number)?.let { Duration.p(it.toLong()) }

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
            } ?: reasons.generalReason
    },
    NoSuchCode("not-found", false, true) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.invalidCodeReason
    },
    CodeAlreadyUsed("code-used", false, true) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.codeUsedReason
    },
    CodeExpired("code-expired", false, true) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.codeExpiredReason
    },
    CodeMisuse("code-misuse", false, true) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.invalidCodeReason
    },
    PhoneChangeNotStarted("unsuccessful-verification", false, false) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.phoneChangeReason
    },
    Default(null, false, false) {
        override fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?) = reasons.generalReason
    };

    companion object {
        val allTypes : List<EditPhoneNumberErrorType> = values().toList()
    }

    internal abstract fun toMessage(reasons: InvalidEditProfileReasons, error: SyrirenError?): String
}
