/*
 * Supplies AvatarPreviewScreen_InflationFactory instances to Dagger, each wrapping the presenter
 * provider this factory was constructed with.
 */
package com.syriren.makani.profile;

import com.syriren.profile.edit.presenter.EditProfilePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AvatarPreviewScreen_InflationFactory_Factory implements Factory<AvatarPreviewScreen_InflationFactory> {
  public final Provider<EditProfilePresenter> presenterProvider;

  public AvatarPreviewScreen_InflationFactory_Factory(Provider<EditProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  // Each call returns a new factory that shares the same presenter provider, and no presenter is
  // created here.
  @Override
  public AvatarPreviewScreen_InflationFactory get() {
    return new AvatarPreviewScreen_InflationFactory(presenterProvider);
  }
}
