/*
 * Sorts phone codes by country name, collated for the field's current locale, looked up on each
 * comparison.
 */
package com.syriren.makani.common.view

import com.syriren.makani.common.PhoneCode
import java.text.Collator

class PhoneCodeComparator(private val field: PhoneInputTextField) : Comparator<PhoneCode> {
    override fun compare(o1: PhoneCode, o2: PhoneCode) =
        Collator.getInstance(field.localeProvider.current().locale).compare(o1.country, o2.country)
}
