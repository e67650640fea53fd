/*
 * Wraps a proposal's string id in its own type.
 */
package com.syriren.makani.domain.user

data class ProposalId(val value: String)
