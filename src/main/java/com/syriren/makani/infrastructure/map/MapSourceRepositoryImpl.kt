/*
 * Supplies the satellite map tile source by parsing JSON from remote config into
 * SatelliteMapSource. If that fails for any reason, it falls back to
 * DomainSatelliteMapSource.WORLD_IMAGERY.
 */
package com.syriren.makani.infrastructure.map

import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.domain.map.MapSourceRepository
import com.syriren.makani.domain.map.SatelliteMapSource as DomainSatelliteMapSource
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
class MapSourceRepositoryImpl(
    private val remoteConfig: RemoteConfig,
    moshi: Moshi,
) : MapSourceRepository {
    private val satelliteMapSourceAdapter = moshi.adapter<SatelliteMapSource>()

    override suspend fun fetchSource(): DomainSatelliteMapSource {
        // Any exception from reading the config or parsing it, such as a missing field, becomes
        // null instead of propagating.
        val remoteSource = runCatching {
            satelliteMapSourceAdapter.fromJson(remoteConfig.getSatelliteMapConfig())
        }.getOrNull()

        // Fields are copied one to one into the domain type.
        return remoteSource?.let {
            DomainSatelliteMapSource(
                tileUrl = it.tileUrl,
                tileSize = it.tileSize,
                minZoom = it.minZoom,
                maxZoom = it.maxZoom,
                attribution = it.attribution,
            )
        } ?: DomainSatelliteMapSource.WORLD_IMAGERY
    }
}
