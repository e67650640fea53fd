package com.syriren.signup

import com.syriren.makani.domain.user.InvalidSignUpReasons

enum class VerificationErrorType(
    val errorCode: String?,
    val marksFieldInvalid: Boolean
) {

    NoSuchCode("not-found", true) {
        override fun messageFor(reasons: InvalidSignUpReasons) = reasons.invalidCode()
    },
    CodeAlreadyUsed("code-used", true) {
        override fun messageFor(reasons: InvalidSignUpReasons) = reasons.codeAlreadyUsed()
    },
    CodeExpired("code-expired", true) {
        override fun messageFor(reasons: InvalidSignUpReasons) = reasons.codeExpired()
    },
    CodeMisuse("code-misuse", true) {
        override fun messageFor(reasons: InvalidSignUpReasons) = reasons.invalidCode()
    },

    Default(null, false) {
        override fun messageFor(reasons: InvalidSignUpReasons) = reasons.genericError()
    };

    abstract fun messageFor(reasons: InvalidSignUpReasons): String

    companion object {
        @JvmStatic
        val ALL_VALUES = values().toList()
    }

}
