/*
 * Builds SocialSignUpNameScreen views during inflation. It joins the inflater's context and
 * attributes with two injected providers that are treated differently: one is forwarded, the other
 * resolved.
 */
package com.syriren.makani.signup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.authorization.FacebookAuthorization;
import com.syriren.facebook.authorization.SocialSignUpPresenter;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SocialSignUpNameScreen_InflationFactory implements ViewFactory {
  public final Provider<SocialSignUpPresenter> presenterProvider;

  public final Provider<FacebookAuthorization> facebookAuthorizationProvider;

  @Inject
  public SocialSignUpNameScreen_InflationFactory(Provider<SocialSignUpPresenter> presenterProvider,
      Provider<FacebookAuthorization> facebookAuthorizationProvider) {
    this.presenterProvider = presenterProvider;
    this.facebookAuthorizationProvider = facebookAuthorizationProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // presenterProvider is passed unresolved so the screen controls when a presenter is fetched,
    // while facebookAuthorizationProvider.get() runs on every create call and the screen receives
    // the resulting value directly.
    return new SocialSignUpNameScreen(context, attrs, presenterProvider, facebookAuthorizationProvider.get());
  }
}
