package com.syriren.makani.domain.map

interface MapSourceRepository {

    /**
     * The source of the satellite map tiles.
     */
    suspend fun fetchSource(): SatelliteMapSource
}
