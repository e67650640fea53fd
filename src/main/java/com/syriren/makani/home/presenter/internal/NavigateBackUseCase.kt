/*
 * Turns each back-navigation event into a model update that asks for the homes to be reloaded and
 * replaces the view mode with the one to show after leaving the current screen. The transform maps
 * every event to a suspend reducer on HomeMapUiModel, and the private inverse extension picks the
 * target mode.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.home.presenter.NavigateBack
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal object NavigateBackUseCase : MapEventUseCase<NavigateBack> {

    override fun transform(flow: Flow<NavigateBack>): Flow<suspend HomeMapUiModel.() -> HomeMapUiModel> {
        return flow.map {
            // The new mode is derived from the model's current view mode, not from the event, and
            // each press sets invalidateHomes to a new Consumable.
            val back: suspend HomeMapUiModel.() -> HomeMapUiModel = {
                copy(invalidateHomes = Consumable(Unit), viewMode = viewMode.inverse())
            }
            back
        }
    }

    // View mode to show after navigating back from this one
    private fun HomeViewMode.inverse(): HomeViewMode = when (this) {
        HomeViewMode.Empty -> HomeViewMode.Empty
        is HomeViewMode.AddNewHome -> {
            // Only the Select proposal state leads back to a fresh AddHome; any other AddNewHome
            // state returns the same mode unchanged.
            if (state == AddressProposalState.Select)
                HomeViewMode.AddHome()
            else
                this
        }
        is HomeViewMode.AddHome -> HomeViewMode.AddHome()
        is HomeViewMode.SelectedHome -> HomeViewMode.AddHome(addExistingHomeMode = addExistingHomeMode)
        is HomeViewMode.MyHome -> HomeViewMode.MyHome(userHome = userHome)
    }
}
