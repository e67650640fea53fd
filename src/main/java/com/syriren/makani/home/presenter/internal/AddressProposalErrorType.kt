/*
 * Each error type pairs a code with the text it picks from InvalidProposalReasons; Default has a
 * null code and falls back to the general reason.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.user.InvalidProposalReasons

enum class AddressProposalErrorType(val code: String?) {

    AlreadySubmitted(code = "already-submitted") {
        override fun reasonText(reasons: InvalidProposalReasons): String = reasons.proposalReason()
    },

    Default(code = null) {
        override fun reasonText(reasons: InvalidProposalReasons): String = reasons.generalReason()
    };

    abstract fun reasonText(reasons: InvalidProposalReasons): String

    companion object {
        /**
         * Built once here, since values() makes a new array on each call.
         */
        val allValues: List<AddressProposalErrorType> = AddressProposalErrorType.values().toList()
    }
}
