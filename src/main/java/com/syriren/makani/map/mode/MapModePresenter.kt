/*
 * Turns map mode change events into UI models. Events are debounced and then persisted through the
 * configuration repository. Separately, each mode the repository reports is folded into the
 * current UI model. Persisting emits nothing itself, so the UI changes only when the repository
 * reports a mode.
 */
package com.syriren.makani.map.mode

import com.syriren.makani.common.DebounceDuration
import com.syriren.makani.domain.configuration.AppConfigurationRepository
import com.syriren.makani.domain.configuration.MapMode
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

/**
 * Exposes the current map mode and allows modifying it.
 */
internal class MapModePresenter @Inject constructor(
    private val configurationRepository: AppConfigurationRepository,
    @DebounceDuration private val debounceDuration: Duration,
) : Presenter<SetMapModeEvent, MapModeUiModel>() {

    override fun transform(events: Flow<SetMapModeEvent>): Flow<MapModeUiModel> {
        // Only the last event in each quiet window of debounceDuration is persisted, so rapid taps
        // collapse into one update.
        val debouncedEvents = events.debounce(debounceDuration.toMillis())
        // Persists the selected mode without emitting anything itself.
        val sideEffects = flow<Nothing> {
            debouncedEvents.collect {
                configurationRepository.updateMapMode(it.mode)
            }
        }

        val effects = configurationRepository.observeMapMode()
            .map<MapMode, suspend (MapModeUiModel) -> MapModeUiModel> { mapMode ->
                { state -> state.copy(mode = mapMode) }
            }

        // runningFold first emits the default model and then the result of each transform;
        // distinctUntilChanged drops repeats, such as the same mode reported twice.
        return merge(sideEffects, effects)
            .runningFold(MapModeUiModel()) { state, transform -> transform(state) }
            .distinctUntilChanged()
    }
}
