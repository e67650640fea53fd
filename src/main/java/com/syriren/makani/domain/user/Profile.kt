package com.syriren.makani.domain.user

import arrow.core.Either

data class Profile(
    val fullName: FullName,
    val phoneNumber: String?,
    val contactPhoneNumber: String?,
    val avatar: Either<String, AvatarId?>?,
    val home: ProfileHome?
) {
    val displayName = fullName.fullName
    val primaryPhoneNumber = phoneNumber ?: contactPhoneNumber

    companion object
}
