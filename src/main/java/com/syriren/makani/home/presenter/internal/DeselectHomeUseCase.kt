/*
 * Maps each DeselectHome event to one reducer that drops the home selection and always marks homes
 * for redraw; the event's own contents are not read.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.DeselectHome
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

object DeselectHomeUseCase : MapEventUseCase<DeselectHome> {

    override fun transform(flow: Flow<DeselectHome>): Flow<suspend (HomeMapUiModel) -> HomeMapUiModel> =
        flow.transform<DeselectHome, suspend (HomeMapUiModel) -> HomeMapUiModel> {
            // A selected home falls back to the add-home view, keeping its addExistingHomeMode;
            // my-home is rebuilt from its userHome; other modes are kept as they are.
            val deselect: suspend (HomeMapUiModel) -> HomeMapUiModel = { model ->
                val viewMode = model.viewMode
                model.copy(
                    invalidateHomes = Consumable(Unit),
                    viewMode = when (viewMode) {
                        is HomeViewMode.SelectedHome -> HomeViewMode.AddHome(viewMode.addExistingHomeMode)
                        is HomeViewMode.MyHome -> HomeViewMode.MyHome(viewMode.userHome)
                        else -> viewMode
                    }
                )
            }
            emit(deselect)
        }
}
