/*
 * Builds AndroidDiscoverySearchHintFactory instances for Dagger, resolving the Android Context
 * provider once per get() call and passing that Context to the constructor.
 */
package com.syriren.makani.discovery;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AndroidDiscoverySearchHintFactory_Factory implements Factory<AndroidDiscoverySearchHintFactory> {
  public final Provider<Context> contextProvider;

  public AndroidDiscoverySearchHintFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidDiscoverySearchHintFactory get() {
    // Which Context arrives depends on the binding behind contextProvider.
    return new AndroidDiscoverySearchHintFactory(contextProvider.get());
  }
}
