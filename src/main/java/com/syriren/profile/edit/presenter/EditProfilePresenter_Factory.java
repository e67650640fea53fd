/*
 * Supplies Dagger with EditProfilePresenter instances through the Factory interface. Four
 * providers are captured once in final fields, and get() resolves them left to right and hands the
 * results to the presenter constructor, creating a new presenter per call.
 */
package com.syriren.profile.edit.presenter;

import com.syriren.makani.domain.user.EditProfileValidator;
import com.syriren.makani.domain.user.UserRepository;
import com.syriren.makani.workscheduler.WorkScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  public final Provider<EditProfileValidator> editProfileValidatorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<WorkScheduler> workSchedulerProvider;

  public final Provider<Duration> durationProvider;

  public EditProfilePresenter_Factory(
      Provider<EditProfileValidator> editProfileValidatorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<Duration> durationProvider) {
    // No value is fetched here, so the providers' own lookups are put off until get().
    this.editProfileValidatorProvider = editProfileValidatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // Argument order must match the EditProfilePresenter constructor: validator, user repository,
    // work scheduler, then duration.
    return new EditProfilePresenter(
        editProfileValidatorProvider.get(),
        userRepositoryProvider.get(),
        workSchedulerProvider.get(),
        durationProvider.get());
  }
}
