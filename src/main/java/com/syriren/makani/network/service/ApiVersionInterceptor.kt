/*
 * Adds an Accept-Version header with the configured version to each request.
 */
package com.syriren.makani.network.service

import okhttp3.Interceptor
import okhttp3.Response

class ApiVersionInterceptor(private val version: Long) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    // addHeader appends, so an existing Accept-Version value is kept alongside this one.
    val updatedRequest = chain.request().newBuilder()
      .addHeader("Accept-Version", version.toString())
      .build()

    return chain.proceed(updatedRequest)
  }
}
