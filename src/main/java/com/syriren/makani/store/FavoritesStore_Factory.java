/*
 * Creates FavoritesStore instances for Dagger from four stored providers: the database, a
 * dispatcher, a clock and a UUID factory. Each get() call resolves every provider and constructs a
 * new store, so no store is shared through this class.
 */
package com.syriren.makani.store;

import com.syriren.makani.store.util.UuidFactory;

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
public final class FavoritesStore_Factory implements Factory<FavoritesStore> {
  public final Provider<MakaniDatabase> databaseProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<UuidFactory> uuidFactoryProvider;

  public FavoritesStore_Factory(Provider<MakaniDatabase> databaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Clock> clockProvider,
      Provider<UuidFactory> uuidFactoryProvider) {
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
    this.uuidFactoryProvider = uuidFactoryProvider;
  }

  @Override
  public FavoritesStore get() {
    // All four providers are queried on every call, left to right, and their results are matched
    // to the FavoritesStore constructor strictly by position.
    return new FavoritesStore(databaseProvider.get(), dispatcherProvider.get(), clockProvider.get(), uuidFactoryProvider.get());
  }
}
