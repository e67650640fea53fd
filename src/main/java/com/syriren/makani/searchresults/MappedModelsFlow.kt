/*
 * Adapts a flow of search-results UI models into a flow of map models by wrapping every downstream
 * collector in a MappedModelsCollector.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.map.interactors.SearchResultsMapModel
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.utils.common.Consumable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedModelsFlow(
    private val upstream: Flow<SearchResultsUiModel>,
    private val mapInsetsConsumable: Ref.ObjectRef<Consumable<MapInsets>>,
    private val mapInsets: suspend () -> MapInsets,
) : Flow<SearchResultsMapModel> {

    override suspend fun collect(collector: FlowCollector<SearchResultsMapModel>) {
        // Every collection builds a new collector, but all of them share this flow's insets
        // reference, so insets stored during one collection are seen by the next.
        upstream.collect(
            MappedModelsCollector(
                collector = collector,
                mapInsetsConsumable = mapInsetsConsumable,
                mapInsets = mapInsets,
            )
        )
    }
}
