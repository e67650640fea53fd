/*
 * Dagger-generated factory that produces NavigationScreen_InflationFactory instances from
 * presenter and interactor providers.
 */
package com.syriren.makani.navigation;

import com.syriren.makani.map.interactors.navigation.NavigationInteractor;
import com.syriren.makani.navigation.presenter.NavigationPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationScreen_InflationFactory_Factory implements Factory<NavigationScreen_InflationFactory> {
  public final Provider<NavigationPresenter> presenterProvider;

  // Its Provider<NavigationInteractor> type fits the constructor's Provider<? extends
  // NavigationInteractor> parameter.
  public final Provider<NavigationInteractor> interactorProvider;

  public NavigationScreen_InflationFactory_Factory(Provider<NavigationPresenter> presenterProvider,
      Provider<NavigationInteractor> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NavigationScreen_InflationFactory get() {
    // The providers themselves are handed over, not their values, so no presenter or interactor is
    // built until a view is created.
    return new NavigationScreen_InflationFactory(presenterProvider, interactorProvider);
  }
}
