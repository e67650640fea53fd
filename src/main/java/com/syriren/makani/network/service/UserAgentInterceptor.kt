/*
 * OkHttp interceptor that sets each request's User-Agent from the app version, package name, build
 * code and Android SDK level.
 */
package com.syriren.makani.network.service

import com.syriren.makani.domain.configuration.AppVersion
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
  val appVersion: AppVersion,
  private val versionCode: Int,
  private val packageName: String,
  private val androidSdk: Int
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    // appVersion is inserted through its string form, and the client tag okhttp/4.9.1 is fixed
    // text rather than read from the library.
    val userAgent = "Makani/$appVersion " +
      "($packageName; build:$versionCode; AndroidSdk $androidSdk) okhttp/4.9.1"
    // header replaces any existing User-Agent value instead of adding a second one.
    val updatedRequest = chain.request().newBuilder()
      .header("User-Agent", userAgent)
      .build()

    return chain.proceed(updatedRequest)
  }
}
