package com.syriren.makani.network.service.profile

import com.syriren.makani.network.service.place.Coordinates
import com.squareup.moshi.JsonClass

/**
 * A request model to be used when proposing a new place
 */
@JsonClass(generateAdapter = true)
data class Proposal(
        val coordinates: Coordinates,
        val proposalType: ProposalType,
        val usersLocation: UsersLocation?
)
