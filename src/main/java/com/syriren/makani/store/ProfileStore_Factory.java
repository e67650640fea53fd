/*
 * Supplies a ProfileStore built from two stored providers, the database and a coroutine
 * dispatcher. Each get() call resolves both and constructs a fresh store.
 */
package com.syriren.makani.store;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileStore_Factory implements Factory<ProfileStore> {
  public final Provider<MakaniDatabase> databaseProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public ProfileStore_Factory(Provider<MakaniDatabase> databaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProfileStore get() {
    // Both values are fetched at call time, not when this factory is built, so the store gets the
    // instance each binding yields at that moment.
    return new ProfileStore(databaseProvider.get(), dispatcherProvider.get());
  }
}
