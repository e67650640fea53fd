/*
 * Dagger factory for InvalidDirectionsResourceReasons, built from an Android Context that the
 * stored Provider supplies on demand.
 */
package com.syriren.makani.integration.validation;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvalidDirectionsResourceReasons_Factory implements Factory<InvalidDirectionsResourceReasons> {
  public final Provider<Context> contextProvider;

  public InvalidDirectionsResourceReasons_Factory(Provider<Context> contextProvider) {
    // Storing the Provider rather than a Context defers the lookup until get() is called.
    this.contextProvider = contextProvider;
  }

  @Override
  public InvalidDirectionsResourceReasons get() {
    // Each call yields a new InvalidDirectionsResourceReasons; no instance is kept here.
    return new InvalidDirectionsResourceReasons(contextProvider.get());
  }
}
