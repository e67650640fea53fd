/*
 * Turns each GetMapSource event into a HomeMapUiModel that holds the satellite source fetched from
 * the repository.
 */
package com.syriren.makani.map.home

import com.syriren.makani.domain.map.MapSourceRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HomeMapPresenter @Inject constructor(
    val mapSourceRepository: MapSourceRepository
) : Presenter<GetMapSource, HomeMapUiModel>() {
    override fun transform(events: Flow<GetMapSource>): Flow<HomeMapUiModel> = events.map {
        // The repository is queried once per event, so repeated events fetch again instead of
        // reusing an earlier result.
        HomeMapUiModel(mapSourceRepository.fetchSource())
    }
}
