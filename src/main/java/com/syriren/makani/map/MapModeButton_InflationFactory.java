/*
 * Builds MapModeButton views during inflation from the Context, the AttributeSet and a map-mode
 * provider.
 */
package com.syriren.makani.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MapModeButton_InflationFactory implements ViewFactory {
  public final Provider mapModeProvider;

  @Inject
  public MapModeButton_InflationFactory(Provider mapModeProvider) {
    this.mapModeProvider = mapModeProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The provider itself is handed over unresolved, so the button decides when to read the map
    // mode.
    return new MapModeButton(context, attrs, mapModeProvider);
  }
}
