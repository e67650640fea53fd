package com.syriren.makani.signup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.authorization.FacebookAuthorization;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SocialSignUpNameScreen_InflationFactory implements ViewFactory {
  public final Provider dependencyProvider;

  public final Provider<FacebookAuthorization> facebookAuthorizationProvider;

  @Inject
  public SocialSignUpNameScreen_InflationFactory(Provider dependencyProvider,
      Provider<FacebookAuthorization> facebookAuthorizationProvider) {
    this.dependencyProvider = dependencyProvider;
    this.facebookAuthorizationProvider = facebookAuthorizationProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    return new SocialSignUpNameScreen(context, attrs, dependencyProvider, facebookAuthorizationProvider.get());
  }
}
