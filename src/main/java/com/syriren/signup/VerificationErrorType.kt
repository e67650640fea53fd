/*
 * Maps error codes from code verification to user-facing messages. Each constant picks a reason
 * from InvalidSignUpReasons and says whether the code field is flagged invalid.
 */
package com.syriren.signup

import com.syriren.makani.domain.user.InvalidSignUpReasons

enum class VerificationErrorType(
    val errorCode: String?,
    val marksFieldInvalid: Boolean
) {

    NoSuchCode("not-found", true) {
        override fun messageFor(reasons: InvalidSignUpReasons) = reasons.codeInvalidReason()
    },
    CodeAlreadyUsed("code-used", true) {
        override fun messageFor(reasons: InvalidSignUpReasons) = reasons.codeLengthReason()
    },
    CodeExpired("code-expired", true) {
        override fun messageFor(reasons: InvalidSignUpReasons) = reasons.codeExpiredReason()
    },
    CodeMisuse("code-misuse", true) {
        override fun messageFor(reasons: InvalidSignUpReasons) = reasons.codeInvalidReason()
    },

    Default(null, false) {
        override fun messageFor(reasons: InvalidSignUpReasons) = reasons.generalReason()
    };

    abstract fun messageFor(reasons: InvalidSignUpReasons): String

    companion object {
        /**
         * Built once in declaration order, so lookups test Default, whose errorCode is null, only
         * after every specific code.
         */
        @JvmStatic
        val ALL_VALUES = values().toList()
    }

}
