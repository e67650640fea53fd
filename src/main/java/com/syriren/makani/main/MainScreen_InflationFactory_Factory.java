/*
 * Hands Dagger a MainScreen_InflationFactory built from four stored providers; get forwards the
 * providers themselves, not values taken from them, so the inflation factory decides when each
 * dependency is resolved.
 */
package com.syriren.makani.main;

import com.syriren.makani.map.interactors.NearbyInteractor;
import com.syriren.makani.simplestack.SignInInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MainScreen_InflationFactory_Factory implements Factory<MainScreen_InflationFactory> {
  /**
   * Declared without a type argument, unlike the interactor and interceptor providers below.
   */
  public final Provider presenterProvider;

  public final Provider routerProvider;

  public final Provider<NearbyInteractor> nearbyInteractorProvider;

  public final Provider<SignInInterceptor> signInInterceptorProvider;

  public MainScreen_InflationFactory_Factory(Provider presenterProvider, Provider routerProvider, Provider<NearbyInteractor> nearbyInteractorProvider, Provider<SignInInterceptor> signInInterceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
    this.nearbyInteractorProvider = nearbyInteractorProvider;
    this.signInInterceptorProvider = signInInterceptorProvider;
  }

  @Override
  public MainScreen_InflationFactory get() {
    // A new instance on every call; nothing here caches the result.
    return new MainScreen_InflationFactory(presenterProvider, routerProvider, nearbyInteractorProvider, signInInterceptorProvider);
  }
}
