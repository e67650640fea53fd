/*
 * Checks a password's format and whether two password entries match. Each failure message is taken
 * from the injected reasons object.
 */
package com.syriren.makani.domain.user

import com.syriren.makani.common.validation.BlankValidator
import com.syriren.makani.common.validation.ChainValidator
import com.syriren.makani.common.validation.MatchingValidator
import com.syriren.makani.common.validation.MinLengthValidator

class PasswordValidator(val reasons: InvalidPasswordReasons) {
    /**
     * Combines a blank check with a minimum length of 6 characters, so a 3-character password such
     * as "abc" breaks the length rule.
     */
    val formatValidator = ChainValidator(
        BlankValidator { reasons.passwordBlankReason() },
        MinLengthValidator(minLength = 6) { reasons.passwordTooShortReason() }
    )
    /**
     * Compares two String values, reporting the mismatch reason when they differ.
     */
    val matchValidator = MatchingValidator<String> { reasons.passwordMismatchReason() }
}
