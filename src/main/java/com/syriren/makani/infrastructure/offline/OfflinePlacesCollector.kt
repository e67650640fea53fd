package com.syriren.makani.infrastructure.offline

import com.squareup.moshi.JsonAdapter
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.infrastructure.mappers.toPoi
import com.syriren.makani.network.service.place.Place
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each line of the offline places file with [adapter] and hands the place to [collector] as a [NewPoi].
 */
@PublishedApi
internal class OfflinePlacesCollector(
    private val collector: FlowCollector<NewPoi>,
    private val adapter: JsonAdapter<Place>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val poi = adapter.fromJson(value)?.let { NewPoi.toPoi(it) } ?: error("Cannot parse place")
        collector.emit(poi)
    }
}
