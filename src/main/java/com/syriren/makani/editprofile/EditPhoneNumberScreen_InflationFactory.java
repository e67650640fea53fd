/*
 * Creates EditPhoneNumberScreen views during inflation, passing the Context and AttributeSet
 * through together with the stored EditPhoneNumberPresenter Provider.
 */
package com.syriren.makani.editprofile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.profile.phone.presenter.EditPhoneNumberPresenter;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EditPhoneNumberScreen_InflationFactory implements ViewFactory {
  public final Provider<EditPhoneNumberPresenter> presenterProvider;

  @Inject
  public EditPhoneNumberScreen_InflationFactory(Provider<EditPhoneNumberPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The view receives the Provider and not a presenter, so this method itself creates no
    // presenter.
    return new EditPhoneNumberScreen(context, attrs, presenterProvider);
  }
}
