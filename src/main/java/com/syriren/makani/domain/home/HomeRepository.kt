package com.syriren.makani.domain.home

import com.syriren.makani.domain.map.Location

interface HomeRepository {
    suspend fun fetchHomeNear(location: Location): Home?

    suspend fun fetchHomeById(id: String): Home?

    suspend fun fetchHomes(): List<Home>
}
