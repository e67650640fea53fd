/*
 * Inflation-injection view factory that creates NavigationScreen views from a context and XML
 * attributes, supplying a presenter provider and a resolved navigation interactor.
 */
package com.syriren.makani.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.map.interactors.navigation.NavigationInteractor;
import com.syriren.makani.navigation.presenter.NavigationPresenter;

import javax.inject.Inject;
import javax.inject.Provider;

public final class NavigationScreen_InflationFactory implements ViewFactory {
  public final Provider<NavigationPresenter> presenterProvider;

  /**
   * The wildcard type accepts a provider of any NavigationInteractor subtype.
   */
  public final Provider<? extends NavigationInteractor> interactorProvider;

  @Inject
  public NavigationScreen_InflationFactory(Provider<NavigationPresenter> presenterProvider,
      Provider<? extends NavigationInteractor> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The presenter provider is passed unresolved, so the screen decides when to obtain a
    // presenter, while a new interactor value is taken on each create call.
    return new NavigationScreen(context, attrs, presenterProvider, interactorProvider.get());
  }
}
