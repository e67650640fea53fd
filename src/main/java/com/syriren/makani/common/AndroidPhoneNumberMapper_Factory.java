/*
 * Dagger factory that creates an AndroidPhoneNumberMapper each time get() is called.
 */
package com.syriren.makani.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

@DaggerGenerated
public final class AndroidPhoneNumberMapper_Factory implements Factory<AndroidPhoneNumberMapper> {
  public final Provider<PhoneNumberUtil> utilProvider;

  public AndroidPhoneNumberMapper_Factory(Provider<PhoneNumberUtil> utilProvider) {
    this.utilProvider = utilProvider;
  }

  @Override
  public AndroidPhoneNumberMapper get() {
    // The phone number utility is resolved right away on every call, not lazily, so the mapper
    // receives a ready instance.
    return new AndroidPhoneNumberMapper(utilProvider.get());
  }
}
