/*
 * Lists the states a home proposal can be in.
 */
package com.syriren.makani.domain.user

enum class ProposalStatus {
    Pending, Rejected, Approved, Deleted;

    companion object
}
