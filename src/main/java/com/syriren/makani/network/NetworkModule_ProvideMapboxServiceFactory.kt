/*
 * A Dagger Factory that turns the provided Retrofit into a MapboxService proxy on every get()
 * call.
 */
package com.syriren.makani.network

import com.syriren.makani.network.service.mapbox.MapboxService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import retrofit2.Retrofit

@DaggerGenerated
public class NetworkModule_ProvideMapboxServiceFactory(
  private val retrofitProvider: Provider<Retrofit>
) : Factory<MapboxService> {
  public override fun get(): MapboxService {
    val retrofit: Retrofit = retrofitProvider.get()
    val service = retrofit.create(MapboxService::class.java)
    // If the service were null, this throws NullPointerException with the given message.
    return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
  }
}
