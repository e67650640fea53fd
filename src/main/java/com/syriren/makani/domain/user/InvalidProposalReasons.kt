/*
 * Adds a proposal-specific message to the general reason from InvalidReasons.
 */
package com.syriren.makani.domain.user

interface InvalidProposalReasons : InvalidReasons {
    fun proposalReason(): String
}
