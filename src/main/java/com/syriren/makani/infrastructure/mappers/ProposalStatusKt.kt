/*
 * Collapses network proposal statuses into domain ones: pending and submitted become Pending, and
 * declined and rejected become Rejected.
 */
package com.syriren.makani.infrastructure.mappers

import com.syriren.makani.domain.user.ProposalStatus
import com.syriren.makani.network.service.profile.ProposalStatus as NetworkProposalStatus

fun ProposalStatus.Companion.toProposalStatus(status: NetworkProposalStatus): ProposalStatus {
    // Because there is no else branch, adding a network status breaks compilation until it is
    // mapped here.
    return when (status) {
        NetworkProposalStatus.pending,
        NetworkProposalStatus.submitted -> ProposalStatus.Pending
        NetworkProposalStatus.approved -> ProposalStatus.Approved
        NetworkProposalStatus.declined,
        NetworkProposalStatus.rejected -> ProposalStatus.Rejected
        NetworkProposalStatus.deleted -> ProposalStatus.Deleted
    }
}
