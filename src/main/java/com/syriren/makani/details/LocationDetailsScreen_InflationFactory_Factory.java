/*
 * Supplies LocationDetailsScreen_InflationFactory instances to Dagger by forwarding a
 * MainPresenter provider, a LocationDetailsPresenter provider and a DetailsInteractor provider
 * without resolving any of them.
 */
package com.syriren.makani.details;

import com.syriren.makani.customlocation.LocationDetailsPresenter;
import com.syriren.makani.main.MainPresenter;
import com.syriren.makani.map.interactors.DetailsInteractor;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationDetailsScreen_InflationFactory_Factory implements Factory<LocationDetailsScreen_InflationFactory> {
  public final Provider<MainPresenter> presenterProvider;

  // Fills the factory constructor's second slot, which is stored there as stateProvider, so that
  // field yields LocationDetailsPresenter instances.
  public final Provider<LocationDetailsPresenter> detailsPresenterProvider;

  public final Provider<? extends DetailsInteractor> interactorProvider;


  public LocationDetailsScreen_InflationFactory_Factory(Provider<MainPresenter> presenterProvider, Provider<LocationDetailsPresenter> detailsPresenterProvider, Provider<? extends DetailsInteractor> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.detailsPresenterProvider = detailsPresenterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LocationDetailsScreen_InflationFactory get() {
    // Each call builds a new factory that shares these three provider objects; the class-level
    // SuppressWarnings covers the unchecked and raw-type conversions this call makes.
    return new LocationDetailsScreen_InflationFactory(presenterProvider, detailsPresenterProvider, interactorProvider);
  }
}
