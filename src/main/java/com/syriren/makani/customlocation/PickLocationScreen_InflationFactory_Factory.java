/*
 * Dagger factory for PickLocationScreen_InflationFactory: it keeps a typed DirectionsPresenter
 * provider and an interactor provider, and each get wraps those same two providers in a new
 * factory without resolving either. The typed presenter provider goes into the factory's raw
 * Provider parameter, and the raw and unchecked warning suppression covers that mix.
 */
package com.syriren.makani.customlocation;

import com.syriren.makani.directions.presenter.DirectionsPresenter;
import com.syriren.makani.map.interactors.PickLocationInteractor;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickLocationScreen_InflationFactory_Factory implements Factory<PickLocationScreen_InflationFactory> {
  public final Provider<DirectionsPresenter> presenterProvider;

  public final Provider<? extends PickLocationInteractor> interactorProvider;


  public PickLocationScreen_InflationFactory_Factory(Provider<DirectionsPresenter> presenterProvider, Provider<? extends PickLocationInteractor> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PickLocationScreen_InflationFactory get() {
    return new PickLocationScreen_InflationFactory(presenterProvider, interactorProvider);
  }
}
