/*
 * Builds the navigation screen state by giving the event stream to four use cases, each of which
 * emits reducer functions. The reducers are merged and applied one after another to a running
 * model.
 */
package com.syriren.makani.navigation.presenter

import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.MapRepository
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold

/**
 * The use cases are created once, when the presenter is constructed, so each presenter holds its
 * own instances.
 */
class NavigationPresenter @Inject constructor(
    mapEvents: MapEvents,
    mapRepository: MapRepository,
    poiRepository: PoiRepository,
    favoritesRepository: FavoritesRepository,
) : Presenter<NavigationEvent, NavigationUiModel>() {

    // Each use case only receives the event type it handles.
    val useCases = setOf<(Flow<NavigationEvent>) -> Flow<suspend (NavigationUiModel) -> NavigationUiModel>>(
        GetPinUseCase(poiRepository, favoritesRepository)::handle,
        GetRouteUseCase(mapEvents, mapRepository, poiRepository)::handle,
        GetStopDirectionUseCase(mapEvents, poiRepository)::handle,
        ContinueUseCase()::handle,
    )

    /**
     * runningFold emits the default model first, then applies each reducer to the latest model in
     * arrival order. Two reducers give three emissions, fewer if a result equals the one before.
     */
    override fun transform(events: Flow<NavigationEvent>): Flow<NavigationUiModel> =
        useCases.map { it(events) }
            .merge()
            .runningFold(NavigationUiModel()) { model, reducer -> reducer(model) }
            .distinctUntilChanged()
}
