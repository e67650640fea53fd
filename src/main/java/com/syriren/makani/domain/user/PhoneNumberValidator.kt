/*
 * Validates a PhoneNumber through a validator made from the injected factory. The invalid-number
 * reason is supplied as its failure message.
 */
package com.syriren.makani.domain.user

import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.validation.SingleReasonValidator
import com.syriren.makani.common.validation.SingleReasonValidatorFactoryCreateClosure
import com.syriren.makani.common.validation.Validated

class PhoneNumberValidator(
    factory: SingleReasonValidator.Factory<PhoneNumber>,
    val reasons: InvalidPhoneNumberReasons
) {

    /**
     * Built once at construction, so every validate call reuses the same factory-made validator.
     * The lambda hands it the invalid-number text.
     */
    val validator: SingleReasonValidator<PhoneNumber> =
        SingleReasonValidatorFactoryCreateClosure(factory) { reasons.phoneNumberInvalidReason() }

    fun validate(code: PhoneNumber): Validated<PhoneNumber> = validator.validate(code)
}
