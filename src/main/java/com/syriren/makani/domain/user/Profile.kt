/*
 * Holds a user's profile: name, phone numbers, an optional home, and an avatar given either as a
 * remote URL or as a local file.
 */
package com.syriren.makani.domain.user

import arrow.core.Either
import java.io.File
import okhttp3.HttpUrl

data class Profile(
    val fullName: FullName,
    val phoneNumber: String?,
    val contactPhoneNumber: String?,
    val avatar: Either<HttpUrl, File>?,
    val home: ProfileHome?
) {
    val displayName = fullName.fullName
    /**
     * Falls back to the contact number when no phone number is set. It is null only when both are
     * null.
     */
    val primaryPhoneNumber = phoneNumber ?: contactPhoneNumber

    companion object
}
