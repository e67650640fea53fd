/*
 * Dagger Factory for ProfileHomePresenter that holds no providers or state, so get() takes no
 * dependencies.
 */
package com.syriren.profile.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileHomePresenter_Factory implements Factory<ProfileHomePresenter> {
  @Override
  public ProfileHomePresenter get() {
    throw null;
  }
}
