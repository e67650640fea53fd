/*
 * Builds EditProfileValidator instances for Dagger by resolving an InvalidEditProfileReasons
 * provider and a SingleReasonValidator.Factory provider on each get() call.
 */
package com.syriren.makani.domain.user;

import com.syriren.makani.common.validation.SingleReasonValidator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EditProfileValidator_Factory implements Factory<EditProfileValidator> {
  public final Provider<InvalidEditProfileReasons> reasonsProvider;

  /**
   * Raw SingleReasonValidator.Factory with no type argument, unlike the PhoneNumber-typed one that
   * SignUpValidator_Factory uses.
   */
  public final Provider<SingleReasonValidator.Factory> validatorFactoryProvider;

  public EditProfileValidator_Factory(Provider<InvalidEditProfileReasons> reasonsProvider,
      Provider<SingleReasonValidator.Factory> validatorFactoryProvider) {
    this.reasonsProvider = reasonsProvider;
    this.validatorFactoryProvider = validatorFactoryProvider;
  }

  @Override
  public EditProfileValidator get() {
    // The reasons are resolved before the validator factory.
    return new EditProfileValidator(reasonsProvider.get(), validatorFactoryProvider.get());
  }
}
