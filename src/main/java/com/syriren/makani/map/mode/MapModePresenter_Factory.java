/*
 * Dagger-generated factory that builds a MapModePresenter from a configuration repository and a
 * Duration, both taken from injected providers.
 */
package com.syriren.makani.map.mode;

import com.syriren.makani.domain.configuration.AppConfigurationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
public final class MapModePresenter_Factory implements Factory<MapModePresenter> {
  public final Provider<AppConfigurationRepository> repositoryProvider;

  public final Provider<Duration> durationProvider;

  public MapModePresenter_Factory(
      Provider<AppConfigurationRepository> repositoryProvider,
      Provider<Duration> durationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public MapModePresenter get() {
    // Both providers are resolved on each get() call, not at construction, so every presenter gets
    // whatever values the providers return at that moment.
    return new MapModePresenter(repositoryProvider.get(), durationProvider.get());
  }
}
