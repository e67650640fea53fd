/*
 * The only proposal kind, so any proposalType string other than home fails to parse.
 */
package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ProposalType {
    home
}
