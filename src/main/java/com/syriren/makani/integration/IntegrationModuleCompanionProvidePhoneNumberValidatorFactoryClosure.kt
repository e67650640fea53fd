/*
 * Validates a PhoneNumber with libphonenumber by copying its prefix and digits into a
 * Phonenumber.PhoneNumber and asking isValidNumber.
 */
package com.syriren.makani.integration

import com.syriren.makani.common.PhoneNumber
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

internal class IntegrationModuleCompanionProvidePhoneNumberValidatorFactoryClosure(private val phoneNumberUtil: PhoneNumberUtil) :
  (PhoneNumber) -> Boolean {
  override fun invoke(phoneNumber: PhoneNumber): Boolean = Phonenumber.PhoneNumber().apply {
    setCountryCode(phoneNumber.prefix)
    // A number that does not parse as a Long returns false from invoke before validation, whether
    // it is empty, "555-1234" or too long. Leading zeros are lost, so "0123" becomes 123.
    setNationalNumber(phoneNumber.number.toLongOrNull() ?: return false)

  }.let(phoneNumberUtil::isValidNumber)
}
