/*
 * Groups the per-field sign-up validators, each built once at construction from the same shared
 * reasons object.
 */
package com.syriren.makani.domain.user

import com.syriren.makani.common.validation.SingleReasonValidator
import com.syriren.makani.common.PhoneNumber
import javax.inject.Inject

class SignUpValidator @Inject constructor(
    val reasons: InvalidSignUpReasons,
    @PhoneNumberValidatorFactory factory: SingleReasonValidator.Factory<PhoneNumber>,
) {
    /**
     * Only the phone validator also takes the qualified phone-number validator factory.
     */
    val phoneNumberValidator = PhoneNumberValidator(factory, reasons)
    val fullNameValidator = FullNameValidator(reasons)
    val passwordValidator = PasswordValidator(reasons)
    val verificationCodeValidator = VerificationCodeValidator(reasons)
}
