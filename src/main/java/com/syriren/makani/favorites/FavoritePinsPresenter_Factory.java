/*
 * Builds FavoritePinsPresenter instances from three Providers: a favorites repository, an
 * authorization repository and a Duration. The constructor only stores the Providers, and every
 * dependency is resolved later inside get.
 */
package com.syriren.makani.favorites;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.favorite.FavoritesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritePinsPresenter_Factory implements Factory<FavoritePinsPresenter> {
  public final Provider<FavoritesRepository> repositoryProvider;

  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  // The dependency graph decides which Duration binding this resolves to. The presenter receives
  // the resolved value, not the Provider.
  public final Provider<Duration> durationProvider;

  public FavoritePinsPresenter_Factory(Provider<FavoritesRepository> repositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<Duration> durationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public FavoritePinsPresenter get() {
    // Calls each Provider once per get, in argument order, so every call yields a new presenter
    // built from whatever each Provider returns at that moment.
    return new FavoritePinsPresenter(repositoryProvider.get(), authorizationRepositoryProvider.get(), durationProvider.get());
  }
}
