/*
 * Starts address proposal: it sets a fresh Consumable to mark homes for redraw, sets the proposal
 * state to Select, and switches to the add-new-home view with the select-address hint as an alert
 * message.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.home.presenter.Message
import com.syriren.utils.common.Consumable

internal class AddressProposalUseCaseStartAddressProposalClosure2(
    private val useCase: AddressProposalUseCase
) : suspend (HomeMapUiModel) -> HomeMapUiModel {

    override suspend fun invoke(model: HomeMapUiModel): HomeMapUiModel = with(model) {
        copy(
            invalidateHomes = Consumable(Unit),
            addressProposalState = AddressProposalState.Select,
            viewMode = HomeViewMode.AddNewHome(
                message = Message(useCase.messages.selectAddressHint(), Message.Icon.Alert)
            )
        )
    }
}
