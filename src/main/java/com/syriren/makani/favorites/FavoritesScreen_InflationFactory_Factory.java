/*
 * Dagger factory that builds a FavoritesScreen_InflationFactory from the presenter and sign-in
 * interceptor providers it was constructed with.
 */
package com.syriren.makani.favorites;

import com.syriren.makani.simplestack.SignInInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesScreen_InflationFactory_Factory implements Factory<FavoritesScreen_InflationFactory> {
  public final Provider<FavoritePinsPresenter> presenterProvider;

  public final Provider<SignInInterceptor> signInInterceptorProvider;

  // Stores the providers without calling them, so no dependency is resolved when this factory is
  // built.
  public FavoritesScreen_InflationFactory_Factory(Provider<FavoritePinsPresenter> presenterProvider, Provider<SignInInterceptor> signInInterceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.signInInterceptorProvider = signInInterceptorProvider;
  }

  @Override
  public FavoritesScreen_InflationFactory get() {
    // Each call returns a new instance, and hands over the providers themselves rather than their
    // get() results.
    return new FavoritesScreen_InflationFactory(presenterProvider, signInInterceptorProvider);
  }
}
