/*
 * Declares Retrofit endpoints for place search, suggestions, nearby listings, single-place lookup
 * and houses. Each is a suspending GET whose decoded body comes back inside Response. Area queries
 * describe a rectangle by its left-top and right-bottom corners, each sent as separate latitude
 * and longitude query parameters.
 */
package com.syriren.makani.network.service.place

import com.syriren.utils.common.Response

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PlacesService {
  /**
   * Retrofit leaves out a query parameter whose value is null, so a null searchMode sends no mode
   * parameter at all.
   */
  @GET("api/search")
  suspend fun searchPlaces(
    @Query("q") query: String,
    @Query("leftTopLat") leftTopLatitude: Double,
    @Query("leftTopLon") leftTopLongitude: Double,
    @Query("rightBottomLat") rightBottomLatitude: Double,
    @Query("rightBottomLon") rightBottomLongitude: Double,
    @Query("limit") limit: Long,
    @Query("mode") searchMode: String?
  ): Response<SearchResponse>

  @GET("api/search-suggestions")
  suspend fun searchSuggestions(
    @Query("q") query: String,
    @Query("leftTopLat") leftTopLatitude: Double,
    @Query("leftTopLon") leftTopLongitude: Double,
    @Query("rightBottomLat") rightBottomLatitude: Double,
    @Query("rightBottomLon") rightBottomLongitude: Double
  ): Response<SearchHintsResponse>

  @GET("api/places")
  suspend fun fetchNearbyPlaces(
    @Query("leftTopLat") leftTopLatitude: Double,
    @Query("leftTopLon") leftTopLongitude: Double,
    @Query("rightBottomLat") rightBottomLatitude: Double,
    @Query("rightBottomLon") rightBottomLongitude: Double,
    @Query("zoom") zoom: Float,
    @Query("limit") limit: Long
  ): Response<NearbyPlacesResponse>

  /**
   * Retrofit URL-encodes id before substituting it into the path.
   */
  @GET("api/places/{id}")
  suspend fun fetchPlace(
    @Path("id") id: String
  ): Response<PlaceResponse>

  @GET("api/houses")
  suspend fun fetchHouses(
    @Query("latitude") latitude: Double,
    @Query("longitude") longitude: Double
  ): Response<HousesResponse>
}
