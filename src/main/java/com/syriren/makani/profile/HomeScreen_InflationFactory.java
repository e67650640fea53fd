/*
 * Builds HomeScreen views during layout inflation from two injected providers. The presenter
 * provider is forwarded as is, while the sign-in interceptor is resolved immediately.
 */
package com.syriren.makani.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.simplestack.SignInInterceptor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomeScreen_InflationFactory implements ViewFactory {
  /**
   * This provider is untyped, and HomeScreen_InflationFactory_Factory fills it with a
   * Provider<HomePresenter>.
   */
  public final Provider presenterProvider;

  public final Provider<SignInInterceptor> interceptorProvider;

  @Inject
  public HomeScreen_InflationFactory(Provider presenterProvider,
      Provider<SignInInterceptor> interceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // interceptorProvider.get() runs on every create call, so each screen gets whatever instance
    // the provider yields at that moment.
    return new HomeScreen(context, attrs, presenterProvider, interceptorProvider.get());
  }
}
