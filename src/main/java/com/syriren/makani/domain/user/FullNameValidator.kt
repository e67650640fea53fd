/*
 * Validates first and last names separately, each through a BlankValidator. Each validator takes
 * its failure message from the matching InvalidFullNameReasons method, and results come back as
 * Validated values.
 */
package com.syriren.makani.domain.user

import com.syriren.makani.common.validation.BlankValidator
import com.syriren.makani.common.validation.Validated

class FullNameValidator(reasons: InvalidFullNameReasons) {
    val firstNameValidator = BlankValidator { reasons.firstNameReason() }
    val lastNameValidator = BlankValidator { reasons.lastNameReason() }

    fun validateFirstName(name: String): Validated<String> = firstNameValidator.validate(name)
    fun validateLastName(name: String): Validated<String> = lastNameValidator.validate(name)
}
