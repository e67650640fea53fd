/*
 * Supplies EditContactPhoneNumberScreen_InflationFactory objects to the dependency graph as a
 * Dagger Factory, passing along the presenter Provider it was built with.
 */
package com.syriren.makani.editprofile;

import com.syriren.profile.contact.phone.presenter.EditContactPhoneNumberPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditContactPhoneNumberScreen_InflationFactory_Factory implements Factory<EditContactPhoneNumberScreen_InflationFactory> {
  public final Provider<EditContactPhoneNumberPresenter> presenterProvider;

  public EditContactPhoneNumberScreen_InflationFactory_Factory(Provider<EditContactPhoneNumberPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EditContactPhoneNumberScreen_InflationFactory get() {
    // Each get call returns a new inflation factory, and all of them share this same presenter
    // Provider. No presenter is created here.
    return new EditContactPhoneNumberScreen_InflationFactory(presenterProvider);
  }
}
