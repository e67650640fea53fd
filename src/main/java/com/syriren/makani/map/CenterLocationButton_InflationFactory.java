/*
 * Builds CenterLocationButton views during inflation, handing each one the inflation Context, its
 * AttributeSet and a CenterUserLocationInteractor.
 */
package com.syriren.makani.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.map.interactors.CenterUserLocationInteractor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CenterLocationButton_InflationFactory implements ViewFactory {
  public final Provider<CenterUserLocationInteractor> centerUserLocationInteractorProvider;

  @Inject
  public CenterLocationButton_InflationFactory(
      Provider<CenterUserLocationInteractor> centerUserLocationInteractorProvider) {
    this.centerUserLocationInteractorProvider = centerUserLocationInteractorProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The interactor is fetched from its provider at create time, so each inflated button gets
    // what the provider returns then, not a value captured in the constructor.
    return new CenterLocationButton(context, attrs, centerUserLocationInteractorProvider.get());
  }
}
