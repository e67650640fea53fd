/*
 * Sorts the builder's interceptor lists in place by ascending priority; interceptors without one
 * count as 0, and sortBy is stable, so ties keep the order they were added in.
 */
@file:JvmName("PriorityInterceptorKt")

package com.syriren.makani.network.service

import okhttp3.OkHttpClient

/**
 * Call this after every interceptor has been added: later additions land at the end of the list
 * unsorted.
 */
internal fun OkHttpClient.Builder.sortInterceptors(): OkHttpClient.Builder {
  if (interceptors().size > 1) {
    interceptors().sortBy {
      (it as? PriorityInterceptor)?.priority ?: 0L
    }
  }
  if (networkInterceptors().size > 1) {
    networkInterceptors().sortBy {
      (it as? NetworkPriorityInterceptor)?.priority ?: 0L
    }
  }
  return this
}
