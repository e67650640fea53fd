/*
 * Builds the map UI model from the stored map mode and the MapModes feature flag, and falls back
 * to the default mode whenever the flag is off. Incoming Unit events are ignored, so the output
 * depends only on these two observed flows.
 */
package com.syriren.makani.map

import com.syriren.makani.common.feature.Feature
import com.syriren.makani.domain.configuration.AppConfigurationRepository
import com.syriren.makani.domain.map.MapSourceRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class MapPresenter @Inject constructor(
    private val configurationRepository: AppConfigurationRepository,
    private val mapSourceRepository: MapSourceRepository
) : Presenter<Unit, MapUiModel>() {
    override fun transform(events: Flow<Unit>): Flow<MapUiModel> {
        val mapModeFlow = configurationRepository.observeMapMode()
        val enabledFlow = Feature.MapModes.enabledFlow()

        // combine emits again when either flow changes. distinctUntilChanged drops a model equal
        // to the previous one, for example when the flag turns off while the stored mode is
        // already Default.
        return combine(mapModeFlow, enabledFlow) { mapMode, enabled ->
            if (!enabled) return@combine MapUiModel(MapMode.Default)

            // The domain MapMode is written out in full because the unqualified MapMode here is a
            // different type, whose Satellite case carries the fetched map source.
            when (mapMode) {
                com.syriren.makani.domain.configuration.MapMode.Default -> MapUiModel(MapMode.Default)
                com.syriren.makani.domain.configuration.MapMode.Satellite ->
                    MapUiModel(MapMode.Satellite(mapSourceRepository.fetchSource()))
            }
        }.distinctUntilChanged()
    }
}
