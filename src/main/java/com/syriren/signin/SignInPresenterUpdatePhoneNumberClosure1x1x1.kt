/*
 * Predicate accepting a phone number only when its international number isn't blank.
 */
package com.syriren.signin

import com.syriren.makani.common.PhoneNumber

internal object SignInPresenterUpdatePhoneNumberClosure1x1x1 : (PhoneNumber) -> Boolean {

    override fun invoke(phoneNumber: PhoneNumber) =
        phoneNumber.internationalNumber.isNotBlank()

}
