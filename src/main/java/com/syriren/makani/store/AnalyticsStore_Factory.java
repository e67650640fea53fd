/*
 * Creates an AnalyticsStore for Dagger from five stored providers: the database, Moshi, a
 * coroutine dispatcher, a clock and a UUID factory. Each get() call resolves all five and
 * constructs a new store, and this class keeps no other state.
 */
package com.syriren.makani.store;

import com.syriren.makani.store.util.UuidFactory;
import com.squareup.moshi.Moshi;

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
public final class AnalyticsStore_Factory implements Factory<AnalyticsStore> {
  public final Provider<MakaniDatabase> databaseProvider;

  public final Provider<Moshi> moshiProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<UuidFactory> uuidFactoryProvider;

  public AnalyticsStore_Factory(Provider<MakaniDatabase> databaseProvider,
      Provider<Moshi> moshiProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Clock> clockProvider, Provider<UuidFactory> uuidFactoryProvider) {
    this.databaseProvider = databaseProvider;
    this.moshiProvider = moshiProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
    this.uuidFactoryProvider = uuidFactoryProvider;
  }

  @Override
  public AnalyticsStore get() {
    // Arguments are matched to the AnalyticsStore constructor by position, so changing their order
    // there requires matching this call. Each provider's get() runs on every invocation, in
    // left-to-right order.
    return new AnalyticsStore(databaseProvider.get(), moshiProvider.get(), dispatcherProvider.get(), clockProvider.get(), uuidFactoryProvider.get());
  }
}
