/*
 * Dagger-generated factory that builds PoiComposeView_InflationFactory instances. It holds typed
 * providers for the details, personal-review and curated-review presenters and for the sign-in
 * interceptor, and passes all four to the factory's constructor. The warning suppression covers
 * handing typed providers to constructor parameters that are declared with raw Provider types.
 */
package com.syriren.makani.poi;

import com.syriren.makani.review.presenter.CuratedReviewsPresenter;
import com.syriren.makani.review.presenter.MyReviewPresenter;
import com.syriren.makani.simplestack.SignInInterceptor;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiComposeView_InflationFactory_Factory implements Factory<PoiComposeView_InflationFactory> {
  public final Provider<PoiDetailsPresenter> presenterProvider;

  public final Provider<MyReviewPresenter> myReviewPresenterProvider;

  public final Provider<CuratedReviewsPresenter> curatedReviewsProvider;

  public final Provider<SignInInterceptor> signInInterceptorProvider;


  public PoiComposeView_InflationFactory_Factory(Provider<PoiDetailsPresenter> presenterProvider, Provider<MyReviewPresenter> myReviewPresenterProvider, Provider<CuratedReviewsPresenter> curatedReviewsProvider, Provider<SignInInterceptor> signInInterceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.myReviewPresenterProvider = myReviewPresenterProvider;
    this.curatedReviewsProvider = curatedReviewsProvider;
    this.signInInterceptorProvider = signInInterceptorProvider;
  }

  @Override
  public PoiComposeView_InflationFactory get() {
    // The providers are passed as they are, not resolved, so no presenter or interceptor is
    // created until a view is inflated. The argument order must match the constructor: details, my
    // review, curated reviews, sign-in.
    return new PoiComposeView_InflationFactory(presenterProvider, myReviewPresenterProvider, curatedReviewsProvider, signInInterceptorProvider);
  }
}
