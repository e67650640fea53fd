/*
 * A Dagger Factory that gives an OfflineService proxy created by the provided Retrofit on each
 * get() call.
 */
package com.syriren.makani.network

import com.syriren.makani.network.service.offline.OfflineService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import retrofit2.Retrofit

@DaggerGenerated
public class NetworkModule_ProvideOfflineServiceFactory(
  private val retrofitProvider: Provider<Retrofit>
) : Factory<OfflineService> {
  public override fun get(): OfflineService {
    val retrofit: Retrofit = retrofitProvider.get()
    val service = retrofit.create(OfflineService::class.java)
    // A null service here ends in NullPointerException carrying this message.
    return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
  }
}
