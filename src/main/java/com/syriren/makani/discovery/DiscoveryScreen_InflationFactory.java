/*
 * Builds DiscoveryScreen views during inflation from a presenter provider and a
 * MapBoundsInteractor provider.
 */
package com.syriren.makani.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.map.interactors.MapBoundsInteractor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DiscoveryScreen_InflationFactory implements ViewFactory {
  /**
   * Raw Provider passed to the view unresolved, leaving the view to call get() when it needs a
   * presenter.
   */
  public final Provider presenterProvider;

  public final Provider<MapBoundsInteractor> boundsInteractorProvider;

  @Inject public DiscoveryScreen_InflationFactory(
      Provider presenterProvider,
      Provider<MapBoundsInteractor> boundsInteractorProvider) {
    this.presenterProvider = presenterProvider;
    this.boundsInteractorProvider = boundsInteractorProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The bounds interactor is resolved here, once per inflated view.
    return new DiscoveryScreen(context, attrs, presenterProvider, boundsInteractorProvider.get());
  }
}
