/*
 * Wraps any plain Interceptor as a NetworkInterceptor, forwarding each call unchanged, so that it
 * can be placed in the network set.
 */
package com.syriren.makani.network.service

import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkInterceptorAsNetworkClosure(private val interceptor: Interceptor) :
  NetworkInterceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    return interceptor.intercept(chain)
  }
}
