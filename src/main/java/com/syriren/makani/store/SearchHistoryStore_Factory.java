/*
 * Creates a SearchHistoryStore for Dagger from three stored providers: the database, a coroutine
 * dispatcher and a clock. Each get() call resolves all three and returns a new store.
 */
package com.syriren.makani.store;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.threeten.bp.Clock;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchHistoryStore_Factory implements Factory<SearchHistoryStore> {
  public final Provider<MakaniDatabase> databaseProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<Clock> clockProvider;

  public SearchHistoryStore_Factory(Provider<MakaniDatabase> databaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Clock> clockProvider) {
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SearchHistoryStore get() {
    // Values are requested left to right on every call and passed by position, so this call must
    // match the SearchHistoryStore constructor's parameter order.
    return new SearchHistoryStore(databaseProvider.get(), dispatcherProvider.get(), clockProvider.get());
  }
}
