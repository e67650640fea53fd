/*
 * A Dagger Factory that builds a NavigationService proxy from the Retrofit its provider returns,
 * once per get() call.
 */
package com.syriren.makani.network

import com.syriren.makani.network.service.navigation.NavigationService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import retrofit2.Retrofit

@DaggerGenerated
public class NetworkModule_ProvideNavigationServiceFactory(
  private val retrofitProvider: Provider<Retrofit>
) : Factory<NavigationService> {
  public override fun get(): NavigationService {
    val retrofit: Retrofit = retrofitProvider.get()
    val service = retrofit.create(NavigationService::class.java)
    // Throws NullPointerException with this message if the service is null, keeping the provided
    // value non-null.
    return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
  }
}
