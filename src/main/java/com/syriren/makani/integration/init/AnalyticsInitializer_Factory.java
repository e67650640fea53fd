/*
 * Dagger Factory for AnalyticsInitializer that keeps no fields or dependency providers, so nothing
 * is injected into it.
 */
package com.syriren.makani.integration.init;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsInitializer_Factory implements Factory<AnalyticsInitializer> {
  @Override
  public AnalyticsInitializer get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
