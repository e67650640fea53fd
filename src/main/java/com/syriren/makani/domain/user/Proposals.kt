package com.syriren.makani.domain.user

data class Proposals(val statuses: Map<ProposalId, ProposalStatus>) {
    companion object
}
