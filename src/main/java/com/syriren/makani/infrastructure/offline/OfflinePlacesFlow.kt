package com.syriren.makani.infrastructure.offline

import com.syriren.makani.domain.poi.NewPoi
import com.squareup.moshi.JsonAdapter
import com.syriren.makani.network.service.place.Place
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of [NewPoi] built from the lines of [source], each line handed to an
 * [OfflinePlacesCollector] together with [adapter].
 */
@PublishedApi
internal class OfflinePlacesFlow(
    private val source: Flow<String>,
    private val adapter: JsonAdapter<Place>
) : Flow<NewPoi> {

    override suspend fun collect(collector: FlowCollector<NewPoi>) {
        // Each collection re-collects source with a fresh OfflinePlacesCollector, so no collector
        // state is shared between collections.
        source.collect(OfflinePlacesCollector(collector, adapter))
    }
}
