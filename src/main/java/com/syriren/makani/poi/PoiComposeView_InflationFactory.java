package com.syriren.makani.poi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.simplestack.SignInInterceptor;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Inflation-injection view factory that creates PoiComposeView views. The details, personal-review
 * and curated-review presenter providers are handed over unresolved, and a SignInInterceptor is
 * resolved for each view.
 */
public final class PoiComposeView_InflationFactory implements ViewFactory {
  /**
   * These three providers are raw-typed; PoiComposeView_InflationFactory_Factory supplies typed
   * ones.
   */
  public final Provider presenterProvider;

  public final Provider myReviewPresenterProvider;

  public final Provider curatedReviewsProvider;

  public final Provider<SignInInterceptor> signInInterceptorProvider;

  @Inject
  public PoiComposeView_InflationFactory(Provider presenterProvider,
      Provider myReviewPresenterProvider,
      Provider curatedReviewsProvider,
      Provider<SignInInterceptor> signInInterceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.myReviewPresenterProvider = myReviewPresenterProvider;
    this.curatedReviewsProvider = curatedReviewsProvider;
    this.signInInterceptorProvider = signInInterceptorProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // Only the sign-in interceptor is resolved here, once per created view; the view resolves the
    // three presenter providers itself.
    return new PoiComposeView(context, attrs, presenterProvider, myReviewPresenterProvider, curatedReviewsProvider, signInInterceptorProvider.get());
  }
}
