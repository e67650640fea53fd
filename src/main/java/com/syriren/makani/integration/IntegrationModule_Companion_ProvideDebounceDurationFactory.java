/*
 * Provides a Duration of 300 milliseconds as a dependency binding. The factory holds no state and
 * is shared through a singleton that is created lazily.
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
public final class IntegrationModule_Companion_ProvideDebounceDurationFactory implements Factory<Duration> {
  @Override
  public Duration get() {
    // Duration values are immutable, so no consumer can alter the 300 ms that the others receive.
    return Duration.ofMillis(300L);
  }

  public static IntegrationModule_Companion_ProvideDebounceDurationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvideDebounceDurationFactory INSTANCE = new IntegrationModule_Companion_ProvideDebounceDurationFactory();
  }
}
