/*
 * Builds a new UpdateRequiredPresenter on each get() call, reading the configuration repository
 * and the version provider from their providers at that moment rather than when the factory is
 * constructed.
 */
package com.syriren.appupdate;

import com.syriren.makani.domain.configuration.AppConfigurationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class UpdateRequiredPresenter_Factory implements Factory<UpdateRequiredPresenter> {
  public final Provider<AppConfigurationRepository> appConfigurationRepositoryProvider;

  public final Provider<AppVersionProvider> appVersionProvider;

  public UpdateRequiredPresenter_Factory(
      Provider<AppConfigurationRepository> appConfigurationRepositoryProvider,
      Provider<AppVersionProvider> appVersionProvider) {
    this.appConfigurationRepositoryProvider = appConfigurationRepositoryProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public UpdateRequiredPresenter get() {
    // Both providers are queried again on every call, so whether two presenters share the same
    // repository or version provider depends only on how those providers were bound.
    return new UpdateRequiredPresenter(
        appConfigurationRepositoryProvider.get(),
        appVersionProvider.get());
  }
}
