/*
 * Declares the favorites endpoints as Retrofit suspend calls; all three share one path and differ
 * only by HTTP method.
 */
package com.syriren.makani.network.service.favorite

import com.syriren.utils.common.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface FavoritesService {

    @POST("api/users/me/favorites")
    suspend fun addFavorite(@Body favoriteRequest: AddFavoriteRequest)

    @GET("api/users/me/favorites")
    suspend fun getFavorites(): Response<FavoritesResponse>

    @HTTP(method = "DELETE", path = "api/users/me/favorites", hasBody = true)
    suspend fun removeFavorite(@Body favoriteRequest: RemoveFavoriteRequest)
}
