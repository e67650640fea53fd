/*
 * States of the address-proposal flow, from idle through selecting and saving.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.domain.home.Home

sealed interface AddressProposalState {
    object Idle : AddressProposalState
    object Select : AddressProposalState
    object Saving : AddressProposalState
    /**
     * Saved carries the stored home.
     */
    data class Saved(val home: Home) : AddressProposalState
    data class Error(val reason: String) : AddressProposalState
}
