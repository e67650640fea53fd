/*
 * Home-map events for the address-proposal flow, from start through close or end.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.user.ProposalId

sealed interface AddressProposalEvent : HomeMapEvent {
    object Start : AddressProposalEvent
    object Close : AddressProposalEvent
    data class CheckHomeProposal(val id: ProposalId) :
        AddressProposalEvent

    /**
     * Carries the map location for the new home.
     */
    data class AddNewHome(val location: Location) :
        AddressProposalEvent

    object EndProposal : AddressProposalEvent
}
