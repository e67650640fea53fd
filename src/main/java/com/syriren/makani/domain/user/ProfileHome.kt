/*
 * Identifies a profile's home by id and address, with an optional address proposal id.
 */
package com.syriren.makani.domain.user

import com.syriren.makani.domain.home.HomeId

data class ProfileHome(
    val id: HomeId,
    val makaniAddress: String,
    val addressProposalId: String?
)
