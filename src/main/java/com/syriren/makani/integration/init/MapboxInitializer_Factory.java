/*
 * Dagger Factory for MapboxInitializer that stores no dependency providers; its only member is the
 * get() override.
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
public final class MapboxInitializer_Factory implements Factory<MapboxInitializer> {
  @Override
  public MapboxInitializer get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
