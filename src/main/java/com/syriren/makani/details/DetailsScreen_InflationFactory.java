/*
 * Builds DetailsScreen views during layout inflation from three providers supplied through its
 * injected constructor.
 */
package com.syriren.makani.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.map.interactors.DetailsInteractor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DetailsScreen_InflationFactory implements ViewFactory {
  /**
   * Raw Provider that is passed to the view without being resolved, so the view decides when to
   * call get() on it.
   */
  public final Provider presenterProvider;

  public final Provider stateProvider;

  public final Provider<? extends DetailsInteractor> interactorProvider;

  @Inject public DetailsScreen_InflationFactory(Provider presenterProvider,
      Provider stateProvider,
      Provider<? extends DetailsInteractor> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.stateProvider = stateProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // Only the interactor is resolved here, once per inflated view; context and attrs are passed
    // through from the caller unchanged.
    return new DetailsScreen(context, attrs, presenterProvider, stateProvider, interactorProvider.get());
  }
}
