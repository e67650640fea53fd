/*
 * Builds a MainPresenter for Dagger from five providers: the POI, favorites, offline-mode hint and
 * offline-mode repositories, plus a Duration. The constructor only stores the providers, and
 * nothing is resolved until get is called. Each get call asks every provider again and passes the
 * results, in that fixed order, to a new MainPresenter.
 */
package com.syriren.makani.main;

import com.syriren.makani.domain.favorite.FavoritesRepository;
import com.syriren.makani.domain.offline.OfflineModeHintRepository;
import com.syriren.makani.domain.offline.OfflineModeRepository;
import com.syriren.makani.domain.poi.PoiRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<OfflineModeHintRepository> offlineModeHintRepositoryProvider;

  public final Provider<OfflineModeRepository> offlineModeRepositoryProvider;

  /**
   * Duration comes from the ThreeTen backport, so the presenter receives an
   * org.threeten.bp.Duration rather than a java.time one.
   */
  public final Provider<Duration> durationProvider;

  public MainPresenter_Factory(
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<OfflineModeHintRepository> offlineModeHintRepositoryProvider,
      Provider<OfflineModeRepository> offlineModeRepositoryProvider,
      Provider<Duration> durationProvider) {
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.offlineModeHintRepositoryProvider = offlineModeHintRepositoryProvider;
    this.offlineModeRepositoryProvider = offlineModeRepositoryProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public MainPresenter get() {
    // No instance is cached here, so two get calls return two distinct MainPresenter objects.
    return new MainPresenter(
        poiRepositoryProvider.get(),
        favoritesRepositoryProvider.get(),
        offlineModeHintRepositoryProvider.get(),
        offlineModeRepositoryProvider.get(),
        durationProvider.get());
  }
}
