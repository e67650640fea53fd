package com.syriren.makani.editprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditProfileScreen_InflationFactory_Factory implements Factory<EditProfileScreen_InflationFactory> {
  @Override
  public EditProfileScreen_InflationFactory get() {
    return new EditProfileScreen_InflationFactory(null);
  }
}
