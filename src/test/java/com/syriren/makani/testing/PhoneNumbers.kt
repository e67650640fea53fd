package com.syriren.makani.testing

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.File

/** The phone-number library that the app validates with; Robolectric does not serve its assets, so its metadata is read from the unpacked AAR. */
fun phoneNumberUtil(): PhoneNumberUtil = PhoneNumberUtil.createInstance { name ->
    File("target/aar/libphonenumber-android-8.13.35/assets/io/michaelrocks/libphonenumber/android/data", name.substringAfterLast('/')).inputStream()
}
