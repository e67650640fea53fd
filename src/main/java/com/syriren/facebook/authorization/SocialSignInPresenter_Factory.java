/*
 * Creates a SocialSignInPresenter on each get() call from three stored providers: the
 * authorization repository, a Duration and the invalid sign-in reasons. The constructor only keeps
 * the providers, and nothing is resolved until get() runs.
 */
package com.syriren.facebook.authorization;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.user.InvalidSignInReasons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class SocialSignInPresenter_Factory implements Factory<SocialSignInPresenter> {
  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public final Provider<Duration> durationProvider;

  public final Provider<InvalidSignInReasons> invalidSignInReasonsProvider;

  public SocialSignInPresenter_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<Duration> durationProvider,
      Provider<InvalidSignInReasons> invalidSignInReasonsProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.durationProvider = durationProvider;
    this.invalidSignInReasonsProvider = invalidSignInReasonsProvider;
  }

  @Override
  public SocialSignInPresenter get() {
    // The arguments follow the presenter constructor's order, with the Duration second. Each call
    // asks every provider again, so a provider that creates objects gives each presenter its own
    // instance.
    return new SocialSignInPresenter(
        authorizationRepositoryProvider.get(),
        durationProvider.get(),
        invalidSignInReasonsProvider.get());
  }
}
