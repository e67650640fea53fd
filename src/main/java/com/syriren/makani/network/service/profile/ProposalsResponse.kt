/*
 * Wraps the list of proposals found under the addressProposals key.
 */
package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalsResponse(
    val addressProposals: List<ProposalResponse>
)
