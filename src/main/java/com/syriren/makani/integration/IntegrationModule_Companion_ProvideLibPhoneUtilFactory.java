/*
 * Dagger Factory that builds a PhoneNumberUtil through provideLibPhoneUtil, using the application
 * Context resolved at get() time.
 */
package com.syriren.makani.integration;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import javax.inject.Provider;

@DaggerGenerated
public final class IntegrationModule_Companion_ProvideLibPhoneUtilFactory implements Factory<PhoneNumberUtil> {
  private final Provider<Context> contextProvider;

  public IntegrationModule_Companion_ProvideLibPhoneUtilFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberUtil get() {
    // Nothing is kept between calls, so each get() reaches createInstance again.
    return IntegrationModule.Companion.provideLibPhoneUtil(contextProvider.get());
  }
}
