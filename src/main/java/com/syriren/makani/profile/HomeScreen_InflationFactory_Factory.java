/*
 * Supplies HomeScreen_InflationFactory instances to Dagger. It holds a typed presenter provider
 * and an interceptor provider, and forwards both without calling either.
 */
package com.syriren.makani.profile;

import com.syriren.makani.home.presenter.HomePresenter;
import com.syriren.makani.simplestack.SignInInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeScreen_InflationFactory_Factory implements Factory<HomeScreen_InflationFactory> {
  // Declared as Provider<HomePresenter> here, while the factory built from it stores it as an
  // untyped Provider.
  public final Provider<HomePresenter> presenterProvider;

  public final Provider<SignInInterceptor> interceptorProvider;

  public HomeScreen_InflationFactory_Factory(Provider<HomePresenter> presenterProvider,
      Provider<SignInInterceptor> interceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.interceptorProvider = interceptorProvider;
  }

  // Neither provider's get is called here, so no presenter or interceptor exists until a view is
  // created.
  @Override
  public HomeScreen_InflationFactory get() {
    return new HomeScreen_InflationFactory(presenterProvider, interceptorProvider);
  }
}
