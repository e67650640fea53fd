/*
 * Binds UuidFactory to the shared IntegrationModuleCompanionProvideUuidFactoryClosure.INSTANCE, so
 * every consumer gets one and the same object.
 */
package com.syriren.makani.integration;

import com.syriren.makani.store.util.UuidFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvideUuidFactoryFactory implements Factory<UuidFactory> {
  @Override
  public UuidFactory get() {
    // No object is built per call; the existing singleton is returned directly.
    return IntegrationModuleCompanionProvideUuidFactoryClosure.INSTANCE;
  }

  public static IntegrationModule_Companion_ProvideUuidFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvideUuidFactoryFactory INSTANCE = new IntegrationModule_Companion_ProvideUuidFactoryFactory();
  }
}
