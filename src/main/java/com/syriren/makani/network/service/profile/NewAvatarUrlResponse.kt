package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonClass

/**
 * A data transfer object (DTO) representing the response containing a url to an avatar
 */
@JsonClass(generateAdapter = true)
data class NewAvatarUrlResponse(
    val url: String,
)
