package com.syriren.makani.domain.map

import com.syriren.makani.common.Navigable
import com.syriren.utils.common.Response

interface MapRepository {

    /**
     * The directions fetched earlier for the request [uuid], if still known.
     */
    fun search(uuid: String?): Response<Directions>

    /**
     * Fetches directions from [location] through [waypoints] to [destination].
     */
    suspend fun fetchDirections(
        location: Navigable,
        waypoints: List<Navigable>,
        destination: Navigable,
        motionType: MotionType,
        bearing: Bearing?,
    ): Response<Directions>
}
