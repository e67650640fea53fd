/*
 * Creates MainScreen views during layout inflation through the ViewFactory create hook, pairing
 * the inflation Context and AttributeSet with injected dependencies. The providers are stored at
 * construction and read only inside create.
 */
package com.syriren.makani.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.map.interactors.NearbyInteractor;
import com.syriren.makani.simplestack.SignInInterceptor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MainScreen_InflationFactory implements ViewFactory {
  public final Provider presenterProvider;

  public final Provider routerProvider;

  public final Provider<NearbyInteractor> nearbyInteractorProvider;

  public final Provider<SignInInterceptor> signInInterceptorProvider;

  @Inject
  public MainScreen_InflationFactory(
      Provider presenterProvider,
      Provider routerProvider,
      Provider<NearbyInteractor> nearbyInteractorProvider,
      Provider<SignInInterceptor> signInInterceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
    this.nearbyInteractorProvider = nearbyInteractorProvider;
    this.signInInterceptorProvider = signInInterceptorProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The presenter and router providers are passed through unresolved, so the view can call get
    // when it needs them. The nearby interactor and the sign-in interceptor are resolved here
    // instead, once for each created view.
    return new MainScreen(
        context,
        attrs,
        presenterProvider,
        routerProvider,
        nearbyInteractorProvider.get(),
        signInInterceptorProvider.get());
  }
}
