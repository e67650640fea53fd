/*
 * Provides a Duration of 3000 milliseconds for this binding, from a factory with no dependencies
 * held in a lazily created singleton.
 */
package com.syriren.makani.integration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvidePromptDisplayDurationFactory implements Factory<Duration> {
  @Override
  public Duration get() {
    // This equals the value from ProvideHomeProposalDelayFactory, but it is a separate binding, so
    // either one can change without touching the other.
    return Duration.ofMillis(3000L);
  }

  public static IntegrationModule_Companion_ProvidePromptDisplayDurationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvidePromptDisplayDurationFactory INSTANCE = new IntegrationModule_Companion_ProvidePromptDisplayDurationFactory();
  }
}
