package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonClass

/**
 * A data transfer object (DTO) representing a user's profile to be used to update the user's
 * profile on the server.
 */
@JsonClass(generateAdapter = true)
data class Profile(
        val firstName: String? = null,
        val lastName: String? = null,
        val contactPhoneNumber: String? = null
)
