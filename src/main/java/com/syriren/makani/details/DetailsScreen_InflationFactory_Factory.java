/*
 * Supplies DetailsScreen_InflationFactory instances to Dagger by handing its three stored
 * providers to the factory's constructor without resolving any of them.
 */
package com.syriren.makani.details;

import com.syriren.makani.main.MainPresenter;
import com.syriren.makani.map.interactors.DetailsInteractor;
import com.syriren.makani.poi.PoiDetailsPresenter;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailsScreen_InflationFactory_Factory implements Factory<DetailsScreen_InflationFactory> {
  public final Provider<MainPresenter> presenterProvider;

  // Goes into the constructor's second slot, which that class names stateProvider.
  public final Provider<PoiDetailsPresenter> detailsPresenterProvider;

  public final Provider<? extends DetailsInteractor> interactorProvider;


  public DetailsScreen_InflationFactory_Factory(Provider<MainPresenter> presenterProvider, Provider<PoiDetailsPresenter> detailsPresenterProvider, Provider<? extends DetailsInteractor> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.detailsPresenterProvider = detailsPresenterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DetailsScreen_InflationFactory get() {
    // Each call builds a new factory, but every factory built here shares the same three provider
    // objects, and none of them is queried at this point.
    return new DetailsScreen_InflationFactory(presenterProvider, detailsPresenterProvider, interactorProvider);
  }
}
