/*
 * Couples a profile with its proposal statuses and derives the pending and approved proposal sets
 * from them. withHome returns a copy whose profile has the given home.
 */
package com.syriren.makani.domain.user

import com.syriren.makani.domain.home.Home

data class ProfileWithProposals(
    val profile: Profile,
    val proposals: Proposals
) {
    /**
     * Computed once at construction, so these sets reflect the statuses map passed in.
     */
    val pendingProposals = proposals.statuses
        .filterValues { it == ProposalStatus.Pending }
        .keys

    val approvedProposals = proposals.statuses
        .filterValues { it == ProposalStatus.Approved }
        .keys

    fun withHome(home: Home?): ProfileWithProposals {
        // No proposal id is carried over: withHome(null) clears the home, and a non-null home gets
        // a null addressProposalId.
        val _home = home?.let { ProfileHome(it.id, it.makaniAddress, null) }
        return copy(profile = profile.copy(home = _home))
    }

    companion object
}
