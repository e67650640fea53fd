/*
 * Dagger Factory for TimberInitializer with no fields or constructor parameters; the get()
 * override is its single member.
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
public final class TimberInitializer_Factory implements Factory<TimberInitializer> {
  @Override
  public TimberInitializer get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
