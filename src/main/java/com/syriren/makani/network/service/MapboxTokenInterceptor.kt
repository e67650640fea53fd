/*
 * OkHttp interceptor that rewrites each request URL so that it carries exactly one access_token
 * query parameter, set to the configured token.
 */
package com.syriren.makani.network.service

import okhttp3.Interceptor
import okhttp3.Response

class MapboxTokenInterceptor(
  private val token: String
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val interceptedRequest = chain.request()
    val newUrlBuilder = interceptedRequest.url.newBuilder()

    // Removing first stops a token already present in the URL from being sent a second time.
    newUrlBuilder.removeAllQueryParameters("access_token")

    newUrlBuilder.addQueryParameter("access_token", token)

    val newPath = newUrlBuilder.build()
    val newRequest = interceptedRequest.newBuilder().url(newPath).build()
    return chain.proceed(newRequest)
  }
}
