/*
 * Holds the two interceptor sets that addInterceptors installs on an OkHttp client builder.
 */
package com.syriren.makani.network.service

import okhttp3.Interceptor

class Interceptors(
  val interceptors: Set<Interceptor>,
  val networkInterceptors: Set<NetworkInterceptor>,
)
