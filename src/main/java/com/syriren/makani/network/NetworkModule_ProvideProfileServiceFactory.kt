/*
 * Supplies ProfileService to the dependency graph: each get call takes the current Retrofit from
 * the provider and has it build an implementation of that interface.
 */
package com.syriren.makani.network

import com.syriren.makani.network.service.profile.ProfileService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import retrofit2.Retrofit

@DaggerGenerated
class NetworkModule_ProvideProfileServiceFactory(
  val retrofitProvider: Provider<Retrofit>,
) : Factory<ProfileService> {
  override fun get(): ProfileService {
    val retrofit = retrofitProvider.get()
    val service = retrofit.create(ProfileService::class.java)
    // Throws a NullPointerException with this message if Retrofit hands back null.
    return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
  }
}
