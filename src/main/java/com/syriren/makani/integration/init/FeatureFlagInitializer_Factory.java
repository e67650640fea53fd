/*
 * Dagger Factory for FeatureFlagInitializer; unlike the Context-based factories beside it, it
 * keeps no providers and needs no constructor arguments.
 */
package com.syriren.makani.integration.init;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeatureFlagInitializer_Factory implements Factory<FeatureFlagInitializer> {
  @Override
  public FeatureFlagInitializer get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
