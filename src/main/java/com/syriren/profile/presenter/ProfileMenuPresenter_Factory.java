/*
 * Produces ProfileMenuPresenter instances for Dagger, wiring in the authorization, user and
 * feedback repositories. The constructor sets the three providers once, and every get() reads them
 * and returns a new presenter rather than reusing one.
 */
package com.syriren.profile.presenter;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.feedback.FeedbackRepository;
import com.syriren.makani.domain.user.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class ProfileMenuPresenter_Factory implements Factory<ProfileMenuPresenter> {
  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public ProfileMenuPresenter_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    // These are plain assignments and no provider is called here, so a null one goes unnoticed
    // until get().
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public ProfileMenuPresenter get() {
    // Constructor order is authorization, user, then feedback, and each provider is called once
    // per get().
    return new ProfileMenuPresenter(
        authorizationRepositoryProvider.get(),
        userRepositoryProvider.get(),
        feedbackRepositoryProvider.get());
  }
}
