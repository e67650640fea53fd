/*
 * Lists the verification failures the reset flow knows about. Each one pairs a server error code
 * with the input fields it invalidates and the InvalidSignUpReasons message it shows.
 */
package com.syriren.resetpassword

import com.syriren.makani.domain.user.InvalidSignUpReasons

enum class VerificationErrorType(

  val errorCode: String?,
  val invalidatesCode: Boolean,
  val invalidatesPassword: Boolean

) {

  NoSuchCode(
    errorCode = "not-found",
    invalidatesCode = true,
    invalidatesPassword = false
  ) {
    override fun messageFrom(reasons: InvalidSignUpReasons) = reasons.codeInvalidReason()
  },

  CodeAlreadyUsed(
    errorCode = "code-used",
    invalidatesCode = true,
    invalidatesPassword = false
  ) {
    override fun messageFrom(reasons: InvalidSignUpReasons) = reasons.codeLengthReason()
  },

  CodeExpired(
    errorCode = "code-expired",
    invalidatesCode = true,
    invalidatesPassword = false
  ) {
    override fun messageFrom(reasons: InvalidSignUpReasons) = reasons.codeExpiredReason()
  },

  CodeMisuse(
    errorCode = "code-misuse",
    invalidatesCode = true,
    invalidatesPassword = false
  ) {
    override fun messageFrom(reasons: InvalidSignUpReasons) = reasons.codeInvalidReason()
  },

  WeakPassword(
    errorCode = "weak-password",
    invalidatesCode = false,
    invalidatesPassword = true
  ) {
    override fun messageFrom(reasons: InvalidSignUpReasons) = reasons.passwordInvalidReason()
  },

  /**
   * Used as the fallback. With a null errorCode it is also matched when the error or its internal
   * code is null, because the case-ignoring equals treats two nulls as equal. It leaves both
   * fields valid and shows the general reason.
   */
  Default(
    errorCode = null,
    invalidatesCode = false,
    invalidatesPassword = false
  ) {
    override fun messageFrom(reasons: InvalidSignUpReasons) = reasons.generalReason()
  };

  /**
   * Each constant supplies its own message lookup, so any new constant must override this.
   */
  abstract fun messageFrom(reasons: InvalidSignUpReasons): String

  companion object {
    /**
     * Built once in declaration order, so the handler's find returns the first constant whose code
     * matches.
     */
    val allTypes: List<VerificationErrorType> = values().toList()
  }

}
