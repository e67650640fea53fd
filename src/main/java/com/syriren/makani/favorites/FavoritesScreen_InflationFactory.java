/*
 * Creates FavoritesScreen views during layout inflation, combining the Context and AttributeSet
 * with a FavoritePinsPresenter Provider and a SignInInterceptor.
 */
package com.syriren.makani.favorites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.simplestack.SignInInterceptor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FavoritesScreen_InflationFactory implements ViewFactory {
  public final Provider<FavoritePinsPresenter> presenterProvider;

  public final Provider<SignInInterceptor> signInInterceptorProvider;

  @Inject
  public FavoritesScreen_InflationFactory(Provider<FavoritePinsPresenter> presenterProvider,
      Provider<SignInInterceptor> signInInterceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.signInInterceptorProvider = signInInterceptorProvider;
  }

  @Override
  public View create(Context context, AttributeSet attributeSet) {
    // The two dependencies are handled differently. The presenter Provider is passed on unresolved
    // for the screen to use, while the SignInInterceptor is resolved here at creation time, so
    // each screen holds whatever interceptor the Provider returned then.
    return new FavoritesScreen(context,attributeSet,presenterProvider,signInInterceptorProvider.get());
  }
}
