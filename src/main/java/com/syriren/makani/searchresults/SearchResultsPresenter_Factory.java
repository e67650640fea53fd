/*
 * Builds a SearchResultsPresenter on demand for Dagger. The constructor stores five providers, and
 * each get() call asks every one of them for a value and passes the results, in a fixed order, to
 * a new presenter. Nothing is cached in this class, so every call yields a separate presenter
 * instance.
 */
package com.syriren.makani.searchresults;

import com.syriren.makani.domain.map.MapEvents;
import com.syriren.makani.domain.search.SearchRepository;
import com.syriren.makani.domain.search.SearchResultsMessages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsPresenter_Factory implements Factory<SearchResultsPresenter> {
  public final Provider<SearchRepository> repositoryProvider;

  public final Provider<MapEvents> mapEventsProvider;

  public final Provider<Duration> durationProvider;

  public final Provider<Duration> secondDurationProvider;

  public final Provider<SearchResultsMessages> messagesProvider;

  public SearchResultsPresenter_Factory(Provider<SearchRepository> repositoryProvider,
      Provider<MapEvents> mapEventsProvider, Provider<Duration> durationProvider,
      Provider<Duration> secondDurationProvider,
      Provider<SearchResultsMessages> messagesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapEventsProvider = mapEventsProvider;
    this.durationProvider = durationProvider;
    this.secondDurationProvider = secondDurationProvider;
    this.messagesProvider = messagesProvider;
  }

  @Override
  public SearchResultsPresenter get() {
    // The two Duration values share a type and are told apart only by their position here.
    // Swapping durationProvider and secondDurationProvider would still compile but would hand the
    // presenter the two durations reversed.
    return new SearchResultsPresenter(repositoryProvider.get(), mapEventsProvider.get(), durationProvider.get(), secondDurationProvider.get(), messagesProvider.get());
  }
}
