/*
 * Provides the RemoteConfig binding by delegating to AndroidRemoteConfigKt.createRemoteConfig, a
 * top-level Kotlin function that Java reaches through its file class.
 */
package com.syriren.makani.integration;

import com.syriren.makani.config.AndroidRemoteConfigKt;
import com.syriren.makani.config.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
  @Override
  public RemoteConfig get() {
    // The function is called on every get, so whether callers share one RemoteConfig depends on
    // that function and on how the graph scopes this binding.
    return AndroidRemoteConfigKt.createRemoteConfig();
  }

  public static IntegrationModule_Companion_ProvideRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvideRemoteConfigFactory INSTANCE = new IntegrationModule_Companion_ProvideRemoteConfigFactory();
  }
}
