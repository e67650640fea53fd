/*
 * Converts each search-results UI model into a map model for a downstream collector, keeping the
 * last map insets in a shared reference across emissions so that zoom-out insets persist between
 * models.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.domain.poi.toPoiInfo
import com.syriren.makani.map.interactors.SearchResultsMapModel
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.utils.common.Consumable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class MappedModelsCollector(
    private val collector: FlowCollector<SearchResultsMapModel>,
    private val mapInsetsConsumable: Ref.ObjectRef<Consumable<MapInsets>>,
    private val mapInsets: suspend () -> MapInsets,
) : FlowCollector<SearchResultsUiModel> {

    override suspend fun emit(value: SearchResultsUiModel) {
        // The suspending insets lookup runs only when the model carries a pending zoom-out value,
        // and each result is wrapped in a fresh Consumable.
        val newInsets = if (value.zoomOut.value != null) {
            Consumable(mapInsets())
        } else {
            null
        }
        // Without a new zoom-out request the previous insets are kept.
        val insets = newInsets ?: mapInsetsConsumable.element
        mapInsetsConsumable.element = insets
        collector.emit(
            SearchResultsMapModel(
                pois = value.results.items
                    .filterIsInstance<PlaceResult>()
                    .map { it.poiDetails.toPoiInfo() },
                zoomOut = insets,
            )
        )
    }
}
