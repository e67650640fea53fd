/*
 * Maps each home proposal to its status; ProfileWithProposals filters this map by status.
 */
package com.syriren.makani.domain.user

data class Proposals(val statuses: Map<HomeProposal, ProposalStatus>) {
    companion object
}
