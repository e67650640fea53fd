/*
 * Builds a CategoryStore on demand from three stored providers: the database, a coroutine
 * dispatcher and a clock. Each get() call resolves all three afresh and returns a new store.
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
public final class CategoryStore_Factory implements Factory<CategoryStore> {
  public final Provider<MakaniDatabase> databaseProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<Clock> clockProvider;

  public CategoryStore_Factory(Provider<MakaniDatabase> databaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Clock> clockProvider) {
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CategoryStore get() {
    // Values are fetched in argument order and passed by position, so this call must track the
    // CategoryStore constructor's parameter order.
    return new CategoryStore(databaseProvider.get(), dispatcherProvider.get(), clockProvider.get());
  }
}
