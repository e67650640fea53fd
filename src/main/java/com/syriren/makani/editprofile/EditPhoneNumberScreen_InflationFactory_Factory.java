/*
 * Dagger Factory that constructs EditPhoneNumberScreen_InflationFactory, forwarding its single
 * EditPhoneNumberPresenter Provider unchanged.
 */
package com.syriren.makani.editprofile;

import com.syriren.profile.phone.presenter.EditPhoneNumberPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditPhoneNumberScreen_InflationFactory_Factory implements Factory<EditPhoneNumberScreen_InflationFactory> {
  public final Provider<EditPhoneNumberPresenter> presenterProvider;

  public EditPhoneNumberScreen_InflationFactory_Factory(Provider<EditPhoneNumberPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EditPhoneNumberScreen_InflationFactory get() {
    // A new inflation factory is built on every get call. A caller that needs a single instance
    // must cache it or scope it outside this class.
    return new EditPhoneNumberScreen_InflationFactory(presenterProvider);
  }
}
