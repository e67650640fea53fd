/*
 * Builds ResetPasswordVerificationScreen views during layout inflation, passing each the untyped
 * presenter provider it received.
 */
package com.syriren.makani.resetpassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ResetPasswordVerificationScreen_InflationFactory implements ViewFactory {
  public final Provider presenterProvider;

  @Inject
  public ResetPasswordVerificationScreen_InflationFactory(
      Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The presenter is forwarded as a provider, so the screen creates it later instead of this
    // factory doing so during inflation.
    return new ResetPasswordVerificationScreen(context, attrs, presenterProvider);
  }
}
