/*
 * Declares the Retrofit call for the directions endpoint. The profile argument is substituted into
 * the path, and every other argument is sent as a form-encoded field in the POST body. The raw
 * response body is returned for the caller to parse, and Retrofit leaves out the bearings field
 * when it is null.
 */
package com.syriren.makani.network.service.mapbox

import com.syriren.utils.common.Response

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface MapboxService {
    companion object {
        private const val MAPBOX_PROFILE_PATH = "directions/v5/mapbox/{profile}"
    }

    @FormUrlEncoded
    @POST(MAPBOX_PROFILE_PATH)
    suspend fun getDirections(
        @Path("profile") profile: String,
        @Field("overview") overview: String,
        @Field("geometries") geometries: String,
        @Field("coordinates") coordinates: String,
        @Field("steps") steps: Boolean,
        @Field("alternatives") alternatives: Boolean,
        @Field("language") language: String,
        @Field("enable_refresh") enableRefresh: Boolean,
        @Field("banner_instructions") bannerInstructions: Boolean,
        @Field("voice_instructions") voiceInstructions: Boolean,
        @Field("bearings") bearings: String?,
        @Field("voice_units") voiceUnits: String,
        @Field("annotations") annotation: String
    ): Response<ResponseBody>
}
