/*
 * Validates a verification code only by checking that it is not blank, with the failure reason
 * supplied through a lambda over the reasons object.
 */
package com.syriren.makani.domain.user

import com.syriren.makani.common.validation.BlankValidator
import com.syriren.makani.common.validation.Validated

class VerificationCodeValidator(val reasons: InvalidVerificationCodeReasons) {
    val blankValidator = BlankValidator { reasons.codeInvalidReason() }
    fun validate(code: String): Validated<String> = blankValidator.validate(code)
}
