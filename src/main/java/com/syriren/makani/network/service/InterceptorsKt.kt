/*
 * Installs both interceptor sets on an OkHttp builder: plain ones as application interceptors and
 * NetworkInterceptor ones as network interceptors, then returns the builder for chaining.
 */
@file:JvmName("InterceptorsKt")

package com.syriren.makani.network.service

import okhttp3.OkHttpClient

internal fun OkHttpClient.Builder.addInterceptors(interceptors: Interceptors): OkHttpClient.Builder {
  interceptors.interceptors.forEach { addInterceptor(it) }
  interceptors.networkInterceptors.forEach { addNetworkInterceptor(it) }
  return this
}
