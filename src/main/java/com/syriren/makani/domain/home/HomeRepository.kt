package com.syriren.makani.domain.home

import com.syriren.makani.domain.map.Location
import com.syriren.utils.common.Response

/**
 * The Unit calls return no data, so their Response reports only success or failure.
 */
interface HomeRepository {
    /** The houses around the location. */
    suspend fun fetchHomeNear(location: Location): Response<List<Home>>

    /** Withdraws the address proposal and clears the stored home. */
    suspend fun fetchHomeById(id: String): Response<Unit>

    /** Deselects the user's home and clears the stored home. */
    suspend fun fetchHomes(): Response<Unit>
}
