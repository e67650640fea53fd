/*
 * Marker type whose instances go into the Interceptors network set, which addInterceptors installs
 * as OkHttp network interceptors.
 */
package com.syriren.makani.network.service

import okhttp3.Interceptor

interface NetworkInterceptor : Interceptor
