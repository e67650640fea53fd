/*
 * Builds SignUpValidator instances for Dagger by resolving a sign-up reasons provider and a
 * PhoneNumber-typed SingleReasonValidator.Factory provider each time get() is called.
 */
package com.syriren.makani.domain.user;

import com.syriren.makani.common.PhoneNumber;
import com.syriren.makani.common.validation.SingleReasonValidator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SignUpValidator_Factory implements Factory<SignUpValidator> {
  public final Provider<InvalidSignUpReasons> reasonsProvider;

  /**
   * Parameterized with PhoneNumber, so only a factory bound for that exact type can fill it.
   */
  public final Provider<SingleReasonValidator.Factory<PhoneNumber>> validatorFactoryProvider;

  public SignUpValidator_Factory(Provider<InvalidSignUpReasons> reasonsProvider,
      Provider<SingleReasonValidator.Factory<PhoneNumber>> validatorFactoryProvider) {
    this.reasonsProvider = reasonsProvider;
    this.validatorFactoryProvider = validatorFactoryProvider;
  }

  @Override
  public SignUpValidator get() {
    // Builds a new validator on every call.
    return new SignUpValidator(reasonsProvider.get(), validatorFactoryProvider.get());
  }
}
