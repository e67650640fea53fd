/*
 * Dagger Factory that exposes the RulerInitializer singleton under the
 * MakaniApplication.Initializer type, so callers depend only on that interface.
 */
package com.syriren.makani.integration.init;

import com.syriren.makani.MakaniApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InitModule_Companion_ProvideRulerInitializerFactory implements Factory<MakaniApplication.Initializer> {
  @Override
  public MakaniApplication.Initializer get() {
    // No allocation happens here: every call returns the same shared INSTANCE.
    return RulerInitializer.INSTANCE;
  }

  public static final class InstanceHolder {
  }
}
