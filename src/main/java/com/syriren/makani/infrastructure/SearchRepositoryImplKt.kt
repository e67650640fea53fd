/*
 * Regular expressions that recognise category, zip code, postal code, street number and address
 * forms in search text.
 */
@file:JvmName("SearchRepositoryImplKt")

package com.syriren.makani.infrastructure

import kotlin.text.Regex
import kotlin.text.RegexOption

internal val categoryPattern = Regex("^category=(.+)$", RegexOption.IGNORE_CASE)

internal val zipCodePattern =
    Regex("^zip_code=(\\w{5})$|^([a-z][1-9][a-z][1-9][a-z])$", RegexOption.IGNORE_CASE)

internal val canadianPostalCodePattern =
    Regex("^[A-Za-z][1-9][A-Za-z][1-9][A-Za-z]$")

/**
 * At least two digits with no leading zero: "12" matches, while "7" and "0123" do not.
 */
internal val digitsPattern = Regex("^[1-9]\\d+$")

internal val addressPattern =
    Regex("(^(\\w{5}),*\\s*(\\d+)$)|(^(\\d+) (\\w),* (\\S)+,* (\\S+) (\\S+)$)|(^(\\d+),*\\s*(\\w{5})$)")

internal val postalCodeAnywherePattern =
    Regex("(\\w\\d\\w\\d\\w)\\W*(\\d*)|(\\d*)\\W*(\\w\\d\\w\\d\\w)")
