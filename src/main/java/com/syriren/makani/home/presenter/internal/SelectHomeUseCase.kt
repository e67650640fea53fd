/*
 * Maps each home-selection event to a reducer that shows the chosen home on the map. Events are
 * collected in order and each yields exactly one reducer. Unlike transformLatest, nothing earlier
 * is cancelled.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.AddExistingHomeMode
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.home.presenter.SelectHome
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal object SelectHomeUseCase :
    MapEventUseCase<SelectHome> {
    override fun transform(flow: Flow<SelectHome>): Flow<suspend (HomeMapUiModel) -> HomeMapUiModel> {
        return flow {
            flow.collect {
                // The reducer reads viewMode when it is applied. MyHome(userHome A) plus a
                // selection of B becomes MyHome(A, B), with no message passed. From AddHome, the
                // result is SelectedHome keeping its addExistingHomeMode. From any other mode,
                // Button is used.
                val select: suspend (HomeMapUiModel) -> HomeMapUiModel = { model ->
                    val home = it.home
                    model.copy(
                        viewMode = when (val current = model.viewMode) {
                            is HomeViewMode.MyHome -> HomeViewMode.MyHome(
                                userHome = current.userHome,
                                selectedHome = home
                            )
                            else -> HomeViewMode.SelectedHome(
                                home = home,
                                addExistingHomeMode = (current as? HomeViewMode.AddHome)?.addExistingHomeMode
                                    ?: AddExistingHomeMode.Button
                            )
                        },
                        invalidateHomes = Consumable(Unit),
                        invalidateCamera = Consumable(Unit)
                    )
                }
                // Both invalidate signals are set on every selection, even if the same home is
                // picked again.
                emit(select)
            }
        }
    }
}
