package com.syriren.makani.signup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SignUpVerificationScreen_InflationFactory implements ViewFactory {
  public final Provider dependencyProvider;

  @Inject
  public SignUpVerificationScreen_InflationFactory(
      Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    return new SignUpVerificationScreen(context, attrs, dependencyProvider);
  }
}
