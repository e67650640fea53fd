/*
 * Supplies ReviewService to the dependency graph: each get call takes the current Retrofit from
 * the provider and has it build an implementation of that interface.
 */
package com.syriren.makani.network

import com.syriren.makani.review.infrastructure.network.ReviewService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import retrofit2.Retrofit

@DaggerGenerated
class `NetworkModule_ReviewService$networkFactory`(
  val retrofitProvider: Provider<Retrofit>,
) : Factory<ReviewService> {
  override fun get(): ReviewService {
    val retrofit = retrofitProvider.get()
    val service = retrofit.create(ReviewService::class.java)
    // Throws a NullPointerException with this message if Retrofit hands back null.
    return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
  }
}
