/*
 * Builds an EditContactPhoneNumberScreen when a layout is inflated. It hands the screen the
 * presenter Provider itself rather than a presenter, so the screen decides when to obtain one and
 * how many times.
 */
package com.syriren.makani.editprofile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.profile.contact.phone.presenter.EditContactPhoneNumberPresenter;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EditContactPhoneNumberScreen_InflationFactory implements ViewFactory {
  /**
   * Stored once and reused unchanged by every screen this factory creates.
   */
  public final Provider<EditContactPhoneNumberPresenter> presenterProvider;

  @Inject
  public EditContactPhoneNumberScreen_InflationFactory(Provider<EditContactPhoneNumberPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    return new EditContactPhoneNumberScreen(context, attrs, presenterProvider);
  }
}
