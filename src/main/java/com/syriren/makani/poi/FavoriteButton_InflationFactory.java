/*
 * Inflation-injection view factory that creates FavoriteButton views, each with a
 * FavoritesPresenter.
 */
package com.syriren.makani.poi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FavoriteButton_InflationFactory implements ViewFactory {
  public final Provider<FavoritesPresenter> presenterProvider;

  @Inject
  public FavoriteButton_InflationFactory(Provider<FavoritesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The presenter is resolved once per created button, at inflation time.
    return new FavoriteButton(context, attrs, presenterProvider.get());
  }
}
