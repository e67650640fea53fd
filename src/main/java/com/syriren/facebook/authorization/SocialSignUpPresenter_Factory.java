/*
 * Creates a SocialSignUpPresenter on each get() call from providers of the authorization
 * repository, a sign-up validator and a Duration. The constructor stores the providers, and get()
 * resolves them.
 */
package com.syriren.facebook.authorization;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.user.SignUpValidator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class SocialSignUpPresenter_Factory implements Factory<SocialSignUpPresenter> {
  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public final Provider<SignUpValidator> signUpValidatorProvider;

  public final Provider<Duration> durationProvider;

  public SocialSignUpPresenter_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<SignUpValidator> signUpValidatorProvider,
      Provider<Duration> durationProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.signUpValidatorProvider = signUpValidatorProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public SocialSignUpPresenter get() {
    // Here the Duration is the third argument, after the validator, and must stay in step with the
    // presenter constructor's parameter order. Every call resolves all three providers anew.
    return new SocialSignUpPresenter(
        authorizationRepositoryProvider.get(),
        signUpValidatorProvider.get(),
        durationProvider.get());
  }
}
