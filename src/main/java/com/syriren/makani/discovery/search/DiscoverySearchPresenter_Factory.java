/*
 * Builds DiscoverySearchPresenter instances for Dagger, resolving a search repository, map events,
 * a threeten Duration and a SearchHintFactory on every get() call.
 */
package com.syriren.makani.discovery.search;

import com.syriren.makani.domain.map.MapEvents;
import com.syriren.makani.domain.search.SearchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
public final class DiscoverySearchPresenter_Factory implements Factory<DiscoverySearchPresenter> {
  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<MapEvents> mapEventsProvider;

  /**
   * Resolved again on each get(); its value is whatever the bound Duration provider returns.
   */
  public final Provider<Duration> durationProvider;

  public final Provider<SearchHintFactory> searchHintFactoryProvider;

  public DiscoverySearchPresenter_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<MapEvents> mapEventsProvider, Provider<Duration> durationProvider,
      Provider<SearchHintFactory> searchHintFactoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.mapEventsProvider = mapEventsProvider;
    this.durationProvider = durationProvider;
    this.searchHintFactoryProvider = searchHintFactoryProvider;
  }

  @Override
  public DiscoverySearchPresenter get() {
    // Arguments are resolved left to right in constructor order; if one get() throws, the later
    // providers are not called and no presenter is built.
    return new DiscoverySearchPresenter(searchRepositoryProvider.get(), mapEventsProvider.get(), durationProvider.get(), searchHintFactoryProvider.get());
  }
}
