/*
 * A Dagger Factory that creates a FavoritesService proxy from whatever Retrofit its provider
 * returns, once per get() call.
 */
package com.syriren.makani.network

import com.syriren.makani.network.service.favorite.FavoritesService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import retrofit2.Retrofit

@DaggerGenerated
public class NetworkModule_ProvideFavoritesServiceFactory(
  private val retrofitProvider: Provider<Retrofit>
) : Factory<FavoritesService> {
  public override fun get(): FavoritesService {
    val retrofit: Retrofit = retrofitProvider.get()
    val service = retrofit.create(FavoritesService::class.java)
    // A null service ends in a NullPointerException carrying this message rather than a null
    // injection.
    return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
  }
}
