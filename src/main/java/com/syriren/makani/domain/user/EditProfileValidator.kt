/*
 * Bundles the phone-number, full-name and verification-code validators used when editing a
 * profile. All three are built from the one injected reasons object, and the phone validator also
 * takes the qualified factory.
 */
package com.syriren.makani.domain.user

import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.validation.SingleReasonValidator
import javax.inject.Inject

class EditProfileValidator @Inject constructor(
    val reasons: InvalidEditProfileReasons,
    @PhoneNumberValidatorFactory factory: SingleReasonValidator.Factory<PhoneNumber>
) {

    val phoneNumberValidator: PhoneNumberValidator = PhoneNumberValidator(factory, reasons)

    val fullNameValidator = FullNameValidator(reasons)

    val verificationCodeValidator = VerificationCodeValidator(reasons)

}
