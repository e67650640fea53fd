/*
 * Binds AppVersionProvider to a new AndroidAppVersionProvider on each get. The factory needs no
 * dependencies, so one shared factory object serves all callers through create.
 */
package com.syriren.makani.integration;

import com.syriren.appupdate.AppVersionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvideAppVersionProviderFactory implements Factory<AppVersionProvider> {
  @Override
  public AppVersionProvider get() {
    return new AndroidAppVersionProvider();
  }

  public static IntegrationModule_Companion_ProvideAppVersionProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The nested holder defers building INSTANCE until create first touches it, because the JVM
  // initializes a class only on first use.
  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvideAppVersionProviderFactory INSTANCE = new IntegrationModule_Companion_ProvideAppVersionProviderFactory();
  }
}
