/*
 * A user's home record: two required strings and an optional addressProposalId.
 */
package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserHome(
    val placeId: String,
    val makaniAddress: String,
    val addressProposalId: String?
)
