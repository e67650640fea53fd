/*
 * Dagger factory that builds a FeedbackRepositoryImpl from remote config, a coroutine dispatcher,
 * the feedback service and a Moshi instance.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.domain.feedback.FeedbackRepository
import com.syriren.makani.infrastructure.feedback.FeedbackRepositoryImpl
import com.syriren.makani.network.service.feedback.FeedbackService
import com.squareup.moshi.Moshi

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher

@DaggerGenerated
class InfrastructureModule_ProvideFeedbackRepositoryFactory(
  private val remoteConfigProvider: Provider<RemoteConfig>,
  private val ioDispatcherProvider: Provider<CoroutineDispatcher>,
  private val feedbackServiceProvider: Provider<FeedbackService>,
  private val moshiProvider: Provider<Moshi>
) : Factory<FeedbackRepository> {
  /**
   * Constructs a new repository per call.
   */
  override fun `get`(): FeedbackRepository =
      FeedbackRepositoryImpl(remoteConfigProvider.get(), ioDispatcherProvider.get(),
      feedbackServiceProvider.get(), moshiProvider.get())
}
