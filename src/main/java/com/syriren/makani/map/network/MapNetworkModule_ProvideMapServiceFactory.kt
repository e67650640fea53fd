/*
 * Builds a MapService by deriving a Retrofit copy from the injected instance, pointing it at the
 * injected base URL, and creating the service interface from it.
 */
package com.syriren.makani.map.network

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import okhttp3.HttpUrl
import retrofit2.Retrofit

@DaggerGenerated
class MapNetworkModule_ProvideMapServiceFactory(
  private val retrofitProvider: Provider<Retrofit>,
  private val urlProvider: Provider<HttpUrl>,
) : Factory<MapService> {
  @Suppress("unused", "UNCHECKED_CAST")
  override fun `get`(): MapService = Objects.requireNonNull(
    retrofitProvider.get().newBuilder().apply {
       baseUrl(urlProvider.get())
    }.build().`create`(MapService::class.java),
    "Cannot return null from a non-@Nullable @Provides method"
  )
}
