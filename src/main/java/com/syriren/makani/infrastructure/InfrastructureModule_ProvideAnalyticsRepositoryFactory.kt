/*
 * Dagger factory that builds an AnalyticsRepositoryImpl from five injected dependencies: store,
 * service, work scheduler, remote config and an HttpUrl.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.domain.AnalyticsRepository
import com.syriren.makani.network.service.analytics.AnalyticsService
import com.syriren.makani.store.AnalyticsStore
import com.syriren.makani.workscheduler.WorkScheduler

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

import okhttp3.HttpUrl

@DaggerGenerated
class InfrastructureModule_ProvideAnalyticsRepositoryFactory(
  private val analyticsStoreProvider: Provider<AnalyticsStore>,
  private val analyticsServiceProvider: Provider<AnalyticsService>,
  private val workSchedulerProvider: Provider<WorkScheduler>,
  private val remoteConfigProvider: Provider<RemoteConfig>,
  private val makaniUrlProvider: Provider<HttpUrl>
) : Factory<AnalyticsRepository> {
  /**
   * Each call to get pulls a value from every provider and constructs a new repository. Any
   * scoping or caching comes from the providers themselves, not from this factory.
   */
  override fun `get`(): AnalyticsRepository =
      AnalyticsRepositoryImpl(analyticsStoreProvider.get(), analyticsServiceProvider.get(),
      workSchedulerProvider.get(), remoteConfigProvider.get(), makaniUrlProvider.get())
}
