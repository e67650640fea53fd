/*
 * Provides a threetenbp Clock that reads the system time in UTC, from a stateless singleton
 * factory.
 */
package com.syriren.makani.integration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import org.threeten.bp.Clock;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvideSystemClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    // Consumers read time through this Clock, so swapping the binding changes what "now" means for
    // them. The zone is fixed to UTC.
    return Clock.systemUTC();
  }

  public static IntegrationModule_Companion_ProvideSystemClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvideSystemClockFactory INSTANCE = new IntegrationModule_Companion_ProvideSystemClockFactory();
  }
}
