/*
 * Supplies Dagger with SignUpPresenter instances built from an authorization repository, a
 * SignUpValidator and a Duration, each taken from a provider stored at construction.
 */
package com.syriren.signup;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.user.SignUpValidator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public final Provider<SignUpValidator> signUpValidatorProvider;

  public final Provider<Duration> durationProvider;

  public SignUpPresenter_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<SignUpValidator> signUpValidatorProvider,
      Provider<Duration> durationProvider) {
    // Only references are stored here, and resolution waits until get(), where a null provider
    // throws NullPointerException.
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.signUpValidatorProvider = signUpValidatorProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public SignUpPresenter get() {
    // A new presenter is made on each call, so repeated get() calls never return the same object.
    return new SignUpPresenter(
        authorizationRepositoryProvider.get(),
        signUpValidatorProvider.get(),
        durationProvider.get());
  }
}
