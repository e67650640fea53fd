package com.syriren.makani.editprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditPhoneNumberScreen_InflationFactory_Factory implements Factory<EditPhoneNumberScreen_InflationFactory> {
  @Override
  public EditPhoneNumberScreen_InflationFactory get() {
    return new EditPhoneNumberScreen_InflationFactory(null);
  }
}
