/*
 * A Dagger Factory that builds a new Retrofit from scratch on each get(). It uses Moshi for body
 * conversion, ResponseAdapterFactory as call adapter, and the provided base URL.
 */
package com.syriren.makani.network

import com.syriren.network.ResponseAdapterFactory
import com.squareup.moshi.Moshi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.HttpUrl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@DaggerGenerated
public class NetworkModule_ProvideBaseRetrofitFactory(
  private val moshiProvider: Provider<Moshi>,
  private val baseUrlProvider: Provider<HttpUrl>
) : Factory<Retrofit> {
  public override fun get(): Retrofit {
    val moshi: Moshi = moshiProvider.get()
    val baseUrl: HttpUrl = baseUrlProvider.get()
    // No call factory is set here, so build() falls back to Retrofit's default OkHttpClient.
    val builder = Retrofit.Builder()
    builder.addConverterFactory(MoshiConverterFactory.create(moshi))
    builder.addCallAdapterFactory(ResponseAdapterFactory)
    // Retrofit requires a base URL, and build() throws IllegalStateException without one.
    builder.baseUrl(baseUrl)
    return builder.build()
  }
}
