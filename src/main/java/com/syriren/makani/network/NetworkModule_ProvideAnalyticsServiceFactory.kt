/*
 * A Dagger Factory that asks its provider for a Retrofit on each get() call and returns Retrofit's
 * proxy implementation of AnalyticsService.
 */
package com.syriren.makani.network

import com.syriren.makani.network.service.analytics.AnalyticsService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import retrofit2.Retrofit

@DaggerGenerated
public class NetworkModule_ProvideAnalyticsServiceFactory(
  private val retrofitProvider: Provider<Retrofit>
) : Factory<AnalyticsService> {
  public override fun get(): AnalyticsService {
    val retrofit: Retrofit = retrofitProvider.get()
    val service = retrofit.create(AnalyticsService::class.java)
    // Throws NullPointerException with this message if the service is null, so injectors only ever
    // receive a non-null AnalyticsService.
    return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
  }
}
