package com.syriren.makani.search;

import com.syriren.makani.domain.map.MapEvents;
import com.syriren.makani.domain.search.SearchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

/**
 * Supplies SearchPresenter instances to Dagger. Each get call resolves four providers in order
 * (search repository, map events, a Duration and a search hint factory) and passes the results to
 * a new presenter.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  public final Provider<SearchRepository> repositoryProvider;

  public final Provider<MapEvents> eventsProvider;

  // Whatever Duration this yields goes straight into the presenter, with no range check here.
  public final Provider<Duration> durationProvider;

  public final Provider<SearchHintFactory> hintFactoryProvider;

  public SearchPresenter_Factory(Provider<SearchRepository> repositoryProvider,
      Provider<MapEvents> eventsProvider, Provider<Duration> durationProvider,
      Provider<SearchHintFactory> hintFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventsProvider = eventsProvider;
    this.durationProvider = durationProvider;
    this.hintFactoryProvider = hintFactoryProvider;
  }

  @Override
  public SearchPresenter get() {
    // Each call resolves every provider afresh. Whether the presenters it returns share instances
    // depends on how those providers are bound.
    return new SearchPresenter(repositoryProvider.get(), eventsProvider.get(), durationProvider.get(), hintFactoryProvider.get());
  }
}
