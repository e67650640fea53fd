/*
 * Declares the Retrofit suspend endpoints for offline mode. The metadata calls return category,
 * URL, asset or event models, and downloadFile fetches a file from a URL the caller supplies.
 */
package com.syriren.makani.network.service.offline

import com.syriren.utils.common.Response
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Endpoints' definitions for offline mode.
 */
interface OfflineService {

    @GET("api/offline-data/search-categories")
    suspend fun getSearchCategories(): Response<OfflineCategories>

    @GET("api/offline-data/map")
    @SingleUrl
    suspend fun getMapData(): OfflineUrls

    @GET("api/offline-data/routing-data")
    suspend fun getRoutingData(): OfflineUrls

    @GET("api/offline-data/places")
    suspend fun getPlacesData(): OfflineUrls

    @GET("api/offline-data/assets")
    suspend fun getAssets(): OfflineAssets

    @GET
    @Headers("No-Authorization: true", "Skip-Host-Interception: true")
    @Streaming
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    /**
     * For example, version v, limit 50 and offset 100 send
     * ?previousSyncVersion=v&limit=50&offset=100.
     */
    @GET("api/offline-data/place-events")
    suspend fun getPlaceEvents(
        @Query("previousSyncVersion") version: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<PlacesEvents>

}
