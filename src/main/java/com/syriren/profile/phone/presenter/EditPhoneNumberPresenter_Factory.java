/*
 * Creates EditPhoneNumberPresenter objects for Dagger from five providers: a validator, an
 * authorization repository, a user repository, a work scheduler and a Duration. The providers are
 * fixed at construction and read only in get(), which builds one new presenter per call.
 */
package com.syriren.profile.phone.presenter;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.user.EditProfileValidator;
import com.syriren.makani.domain.user.UserRepository;
import com.syriren.makani.workscheduler.WorkScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class EditPhoneNumberPresenter_Factory implements Factory<EditPhoneNumberPresenter> {
  public final Provider<EditProfileValidator> editProfileValidatorProvider;

  /**
   * This extra AuthorizationRepository dependency sets this factory apart from the profile-editing
   * ones, and it is passed second to the presenter.
   */
  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<WorkScheduler> workSchedulerProvider;

  public final Provider<Duration> durationProvider;

  public EditPhoneNumberPresenter_Factory(
      Provider<EditProfileValidator> editProfileValidatorProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<Duration> durationProvider) {
    // Keeping providers rather than values makes lookup lazy, so a null provider surfaces as a
    // NullPointerException from get().
    this.editProfileValidatorProvider = editProfileValidatorProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public EditPhoneNumberPresenter get() {
    // Providers are invoked in argument order, so any side effects of their get() calls happen in
    // that same order.
    return new EditPhoneNumberPresenter(
        editProfileValidatorProvider.get(),
        authorizationRepositoryProvider.get(),
        userRepositoryProvider.get(),
        workSchedulerProvider.get(),
        durationProvider.get());
  }
}
