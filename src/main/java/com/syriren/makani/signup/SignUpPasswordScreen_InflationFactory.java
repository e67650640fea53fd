/*
 * Builds SignUpPasswordScreen views when a layout is inflated, joining the inflater's context and
 * attributes to an injected SignUpPresenter provider.
 */
package com.syriren.makani.signup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.signup.SignUpPresenter;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SignUpPasswordScreen_InflationFactory implements ViewFactory {
  public final Provider<SignUpPresenter> presenterProvider;

  @Inject
  public SignUpPasswordScreen_InflationFactory(Provider<SignUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The screen receives the provider rather than a resolved presenter, so no presenter is
    // created while inflating.
    return new SignUpPasswordScreen(context, attrs, presenterProvider);
  }
}
