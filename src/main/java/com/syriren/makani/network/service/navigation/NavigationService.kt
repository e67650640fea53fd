/*
 * Retrofit endpoint that POSTs a DirectionsRequest to api/navigation and returns the ResponseBody
 * unparsed inside Response.
 */
package com.syriren.makani.network.service.navigation

import com.syriren.utils.common.Response
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface NavigationService {

    @POST("api/navigation")
    suspend fun requestDirections(@Body directionsRequest: DirectionsRequest): Response<ResponseBody>
}
