/*
 * Dagger Factory for InvalidGenericReasons; unlike its sibling validation factories it holds no
 * Context provider and declares no constructor.
 */
package com.syriren.makani.integration.validation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvalidGenericReasons_Factory implements Factory<InvalidGenericReasons> {
  @Override
  public InvalidGenericReasons get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
