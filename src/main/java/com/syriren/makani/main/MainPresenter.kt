/*
 * Turns a flow of main-screen events into a flow of UI models. Each use case in the set is given
 * the event flow and emits reducer functions, which are merged into one flow. The reducers are
 * then folded, starting from a default MainUiModel, so each one sees the model left by the one
 * before it. Consecutive equal models are dropped before they reach subscribers.
 */
package com.syriren.makani.main

import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.domain.offline.OfflineModeHintRepository
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.main.internal.GetNearbyPoisUseCase
import com.syriren.makani.main.internal.OfflineModeUseCase
import com.syriren.makani.main.internal.SelectionUseCase
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

internal class MainPresenter @Inject constructor(
    poiRepository: PoiRepository,
    favoritesRepository: FavoritesRepository,
    offlineModeHintRepository: OfflineModeHintRepository,
    offlineModeRepository: OfflineModeRepository,
    @PromptDisplayDuration promptDuration: Duration
) : Presenter<MainEvent, MainUiModel>() {

    // Each use case only receives the events of its own type.
    private val useCases = setOf<(Flow<MainEvent>) -> Flow<suspend (MainUiModel) -> MainUiModel>>(
        GetNearbyPoisUseCase(poiRepository)::handle,
        SelectionUseCase(poiRepository, favoritesRepository)::handle,
        OfflineModeUseCase(
            offlineModeHintRepository, offlineModeRepository, promptDuration, scope
        )::handle
    )

    /**
     * runningFold emits the initial MainUiModel() before any reducer runs, so subscribers get a
     * model at once. Reducers from different use cases are applied one at a time, in the order
     * they arrive from merge.
     */
    override fun transform(events: Flow<MainEvent>): Flow<MainUiModel> =
        useCases.map { useCase -> useCase(events) }
            .merge()
            .runningFold(MainUiModel()) { uiModel, reducer -> reducer(uiModel) }
            .distinctUntilChanged()
}
