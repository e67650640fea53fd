/*
 * Supplies Dagger with AllReviewsScreen_InflationFactory instances. The constructor stores two
 * providers, and each get call builds a fresh factory from the providers themselves rather than
 * values drawn from them, so the presenter and SignInInterceptor are resolved only when that
 * factory asks.
 */
package com.syriren.makani.reviews;

import com.syriren.makani.simplestack.SignInInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AllReviewsScreen_InflationFactory_Factory implements Factory<AllReviewsScreen_InflationFactory> {
  // Raw Provider type, hence the rawtypes and unchecked suppression on the class.
  public final Provider presenterProvider;

  public final Provider<SignInInterceptor> interceptorProvider;

  public AllReviewsScreen_InflationFactory_Factory(Provider presenterProvider, Provider<SignInInterceptor> interceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public AllReviewsScreen_InflationFactory get() {
    return new AllReviewsScreen_InflationFactory(presenterProvider, interceptorProvider);
  }
}
