package com.syriren.makani.editprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditContactPhoneNumberScreen_InflationFactory_Factory implements Factory<EditContactPhoneNumberScreen_InflationFactory> {
  @Override
  public EditContactPhoneNumberScreen_InflationFactory get() {
    return new EditContactPhoneNumberScreen_InflationFactory(null);
  }
}
