/*
 * Dagger Factory for SettingsPresenter that keeps no providers, so get() has no dependencies to
 * pass.
 */
package com.syriren.settings.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  @Override
  public SettingsPresenter get() {
    throw null;
  }
}
