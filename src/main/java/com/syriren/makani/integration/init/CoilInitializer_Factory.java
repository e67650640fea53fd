/*
 * Dagger Factory for CoilInitializer with no fields; each get() call constructs a new
 * CoilInitializer around a dagger Lazy obtained from DoubleCheck.lazy.
 */
package com.syriren.makani.integration.init;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoilInitializer_Factory implements Factory<CoilInitializer> {
  @Override
  public CoilInitializer get() {
    Lazy lazy = DoubleCheck.lazy(null);
    return new CoilInitializer(lazy);
  }
}
