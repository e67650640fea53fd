package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonClass

/**
 * A data transfer object (DTO) representing the response of a request for a user's profile.
 */
@JsonClass(generateAdapter = true)
data class ProfileResponse(
        val firstName: String?,
        val lastName: String?,
        val phoneNumber: String?,
        val contactPhoneNumber: String?,
        val avatarUrl: String?,
        val homeAddress: UserHome?
)
