/*
 * Builds EditContactPhoneNumberPresenter objects for Dagger from four providers held in final
 * fields. The constructor only stores the providers, and each get() call asks every provider for a
 * value and passes the four values, in constructor order, into a new presenter, so nothing is
 * cached here.
 */
package com.syriren.profile.contact.phone.presenter;

import com.syriren.makani.domain.user.EditProfileValidator;
import com.syriren.makani.domain.user.UserRepository;
import com.syriren.makani.workscheduler.WorkScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class EditContactPhoneNumberPresenter_Factory implements Factory<EditContactPhoneNumberPresenter> {
  public final Provider<EditProfileValidator> editProfileValidatorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<WorkScheduler> workSchedulerProvider;

  public final Provider<Duration> durationProvider;

  public EditContactPhoneNumberPresenter_Factory(
      Provider<EditProfileValidator> editProfileValidatorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<Duration> durationProvider) {
    // Providers are stored without a null check, so a null one fails with NullPointerException
    // only when get() runs.
    this.editProfileValidatorProvider = editProfileValidatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public EditContactPhoneNumberPresenter get() {
    // Each call returns a fresh presenter, and whether its dependencies are shared depends on what
    // each provider returns.
    return new EditContactPhoneNumberPresenter(
        editProfileValidatorProvider.get(),
        userRepositoryProvider.get(),
        workSchedulerProvider.get(),
        durationProvider.get());
  }
}
