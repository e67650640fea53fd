/*
 * Builds SignInPresenter instances for Dagger from four providers covering authorization, a
 * Duration, InvalidSignInReasons and user data. The constructor sets the providers once, and get()
 * resolves all four and creates a new presenter on each call.
 */
package com.syriren.signin;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.user.InvalidSignInReasons;
import com.syriren.makani.domain.user.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  /**
   * Here the Duration comes second, while the profile factories put it last, because the order
   * follows this presenter's constructor.
   */
  public final Provider<Duration> durationProvider;

  public final Provider<InvalidSignInReasons> invalidSignInReasonsProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public SignInPresenter_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<Duration> durationProvider,
      Provider<InvalidSignInReasons> invalidSignInReasonsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.durationProvider = durationProvider;
    this.invalidSignInReasonsProvider = invalidSignInReasonsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SignInPresenter get() {
    // Java evaluates arguments left to right, so the four providers are called in this fixed order
    // on every get().
    return new SignInPresenter(
        authorizationRepositoryProvider.get(),
        durationProvider.get(),
        invalidSignInReasonsProvider.get(),
        userRepositoryProvider.get());
  }
}
