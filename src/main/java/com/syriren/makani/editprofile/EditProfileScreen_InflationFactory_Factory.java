/*
 * Dagger Factory that produces EditProfileScreen_InflationFactory objects from the
 * EditProfilePresenter Provider given to its constructor.
 */
package com.syriren.makani.editprofile;

import com.syriren.profile.edit.presenter.EditProfilePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditProfileScreen_InflationFactory_Factory implements Factory<EditProfileScreen_InflationFactory> {
  public final Provider<EditProfilePresenter> presenterProvider;

  public EditProfileScreen_InflationFactory_Factory(Provider<EditProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EditProfileScreen_InflationFactory get() {
    // Passes the Provider rather than calling get on it, so building the inflation factory never
    // instantiates a presenter.
    return new EditProfileScreen_InflationFactory(presenterProvider);
  }
}
