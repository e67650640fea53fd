/*
 * Pairs a proposal id with the home it concerns, which may be null.
 */
package com.syriren.makani.domain.user

import com.syriren.makani.domain.home.Home

data class HomeProposal(
    val proposalId: ProposalId,
    val home: Home?
)
