/*
 * Proposal states; Moshi's default enum handling matches JSON strings exactly to these lowercase
 * constant names.
 */
package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ProposalStatus {
    pending,
    submitted,
    rejected,
    approved,
    declined,
    deleted
}
