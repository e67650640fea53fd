package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonClass

/**
 * A data transfer object (DTO) representing update a user's home
 */
@JsonClass(generateAdapter = true)
data class NewHome(
        val placeId: String
)
