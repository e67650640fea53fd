package com.syriren.makani.network.service

import okhttp3.Interceptor
import okhttp3.Response

class PriorityInterceptorWithPriorityClosure2 : NetworkPriorityInterceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    // Intercepting is unsupported here and always throws.
    throw NullPointerException()
  }

  /**
   * Zero equals the default sort key, so this keeps its place among unprioritised network
   * interceptors.
   */
  override val priority: Long = 0
}
