/*
 * Runs as a suspending block that tells the presenter to end the address proposal, without using
 * the scope it receives.
 */
package com.syriren.makani.profile

import com.syriren.makani.home.presenter.AddressProposalEvent

import kotlinx.coroutines.CoroutineScope

internal class HomeScreenAddressProposalLoadingClosure1x1(
    private val screen: HomeScreen,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.presenter.sendEvents(AddressProposalEvent.EndProposal)
    }
}
