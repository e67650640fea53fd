/*
 * Declares Retrofit suspend endpoints that fetch map vector tiles and font glyph ranges as raw
 * response bodies.
 */
package com.syriren.makani.map.network

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Streaming

interface MapService {
  @GET("tiles/{zoom}/{tileColumn}/{tileRow}.pbf")
  @Headers("No-Authorization: true", "Skip-Host-Interception: true", "Accept-Encoding: gzip")
  @Streaming
  suspend fun getTile(
    @Path("zoom") zoom: Long,
    @Path("tileColumn") tileColumn: Long,
    @Path("tileRow") tileRow: Long
  ): ResponseBody?

  @GET("font/{start}-{end}.pbf")
  @Headers("No-Authorization: true", "Skip-Host-Interception: true")
  @Streaming
  suspend fun getFont(@Path("start") start: Int, @Path("end") end: Int): ResponseBody?
}
