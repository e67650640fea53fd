/*
 * Supplies MapPresenter instances to Dagger from an app-configuration repository provider and a
 * map-source repository provider. The providers are kept as given and are resolved only in get.
 */
package com.syriren.makani.map;

import com.syriren.makani.domain.configuration.AppConfigurationRepository;
import com.syriren.makani.domain.map.MapSourceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MapPresenter_Factory implements Factory<MapPresenter> {
  public final Provider<AppConfigurationRepository> appConfigurationRepositoryProvider;

  public final Provider<MapSourceRepository> mapSourceRepositoryProvider;

  public MapPresenter_Factory(
      Provider<AppConfigurationRepository> appConfigurationRepositoryProvider,
      Provider<MapSourceRepository> mapSourceRepositoryProvider) {
    this.appConfigurationRepositoryProvider = appConfigurationRepositoryProvider;
    this.mapSourceRepositoryProvider = mapSourceRepositoryProvider;
  }

  @Override
  public MapPresenter get() {
    // Both repositories are fetched and a new MapPresenter is built on each call, so two calls
    // give two distinct presenters.
    return new MapPresenter(
        appConfigurationRepositoryProvider.get(), mapSourceRepositoryProvider.get());
  }
}
