/*
 * Parses text into a PhoneNumber of country code and national number, returning PhoneNumber.EMPTY
 * when parsing fails.
 */
package com.syriren.makani.common

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject

class AndroidPhoneNumberMapper @Inject constructor(
    private val phoneNumberUtil: PhoneNumberUtil
) : PhoneNumberMapper {
    override fun parse(string: String): PhoneNumber {
        // Without a default region, input must start with a plus and country code; any thrown
        // error becomes null and yields EMPTY.
        val alibi = runCatching { phoneNumberUtil.parse(string, null) }.getOrNull()
            ?: return PhoneNumber.EMPTY

        return PhoneNumber(
            alibi.countryCode,
            alibi.nationalNumber.toString()
        )
    }
}
