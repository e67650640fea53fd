/*
 * Builds AvatarPreviewScreen views during layout inflation. Each new screen is handed the injected
 * presenter provider rather than a presenter instance.
 */
package com.syriren.makani.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.profile.edit.presenter.EditProfilePresenter;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AvatarPreviewScreen_InflationFactory implements ViewFactory {
  public final Provider<EditProfilePresenter> presenterProvider;

  @Inject
  public AvatarPreviewScreen_InflationFactory(Provider<EditProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The provider itself is passed on, so the screen decides when, and how often, to obtain a
    // presenter.
    return new AvatarPreviewScreen(context, attrs, presenterProvider);
  }
}
