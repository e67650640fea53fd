/*
 * A Dagger Factory that builds a FeedbackService proxy from the provided Retrofit each time get()
 * runs.
 */
package com.syriren.makani.network

import com.syriren.makani.network.service.feedback.FeedbackService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import retrofit2.Retrofit

@DaggerGenerated
public class NetworkModule_ProvideFeedbackServiceFactory(
  private val retrofitProvider: Provider<Retrofit>
) : Factory<FeedbackService> {
  public override fun get(): FeedbackService {
    val retrofit: Retrofit = retrofitProvider.get()
    val service = retrofit.create(FeedbackService::class.java)
    // Guards the non-null contract, and a null from create would throw NullPointerException with
    // this message.
    return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
  }
}
