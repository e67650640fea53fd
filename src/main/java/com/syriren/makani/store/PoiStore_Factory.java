/*
 * Builds a PoiStore from four stored providers, including a SqlDriver alongside the database,
 * dispatcher and clock. Each get() call resolves all four and returns a new store, with nothing
 * cached here.
 */
package com.syriren.makani.store;

import com.squareup.sqldelight.db.SqlDriver;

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
public final class PoiStore_Factory implements Factory<PoiStore> {
  public final Provider<MakaniDatabase> databaseProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<SqlDriver> sqlDriverProvider;

  public PoiStore_Factory(Provider<MakaniDatabase> databaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Clock> clockProvider,
      Provider<SqlDriver> sqlDriverProvider) {
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
    this.sqlDriverProvider = sqlDriverProvider;
  }

  @Override
  public PoiStore get() {
    // The SqlDriver is resolved separately from the database provider, so the store receives
    // whatever instance each binding yields. Arguments are positional and must follow PoiStore's
    // parameter order.
    return new PoiStore(databaseProvider.get(), dispatcherProvider.get(), clockProvider.get(), sqlDriverProvider.get());
  }
}
