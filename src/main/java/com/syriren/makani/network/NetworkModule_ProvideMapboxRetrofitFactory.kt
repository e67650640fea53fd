/*
 * A Dagger Factory that builds a Retrofit for the provided URL on top of another Retrofit's
 * configuration. It keeps that instance's converters and adapters through newBuilder and defers
 * creating the OkHttpClient.
 */
package com.syriren.makani.network

import dagger.Lazy
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@DaggerGenerated
public class NetworkModule_ProvideMapboxRetrofitFactory(
  private val retrofitProvider: Provider<Retrofit>,
  private val clientProvider: Provider<OkHttpClient>,
  private val urlProvider: Provider<HttpUrl>
) : Factory<Retrofit> {
  public override fun get(): Retrofit {
    val retrofit: Retrofit = retrofitProvider.get()
    // The Lazy wrapper builds the client once and then caches it, so every later call reuses that
    // same client.
    val client: Lazy<OkHttpClient> = DoubleCheck.lazy(clientProvider)
    val url: HttpUrl = urlProvider.get()
    val builder = retrofit.newBuilder()
    // Overrides whatever base URL the source Retrofit had.
    builder.baseUrl(url)
    // The OkHttp client is only created when the first call is made
    builder.callFactory { client.get().newCall(it) }
    return builder.build()
  }
}
