package com.syriren.makani.store.android

import com.syriren.makani.domain.configuration.MapMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps [AppConfiguration] objects to [MapMode] objects.
 *
 * @property collector flow collector.
 * @property store generic [AndroidStore] instance.
 */
internal class MapModeFlowCollector(
    private val collector: FlowCollector<MapMode>,
    private val store: AndroidStore
) : FlowCollector<AppConfiguration> {
    override suspend fun emit(value: AppConfiguration) {
        // Exhaustive when over the stored enum, so a new stored value fails to compile until it is
        // mapped here.
        val mapMode = when (value.mapMode) {
            AppConfiguration.MapMode.DEFAULT -> MapMode.Default
            AppConfiguration.MapMode.SATELLITE -> MapMode.Satellite
        }
        // One emission per upstream value; repeated modes are not filtered out.
        collector.emit(mapMode)
    }
}
