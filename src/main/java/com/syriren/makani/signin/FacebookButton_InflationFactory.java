/*
 * Creates FacebookButton views during layout inflation. The inflater supplies the context and XML
 * attributes, and the other constructor arguments come from injected providers.
 */
package com.syriren.makani.signin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.authorization.FacebookAuthorization;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FacebookButton_InflationFactory implements ViewFactory {
  public final Provider<FacebookAuthorization> facebookAuthorizationProvider;

  public final Provider dependencyProvider;

  @Inject
  public FacebookButton_InflationFactory(
      Provider<FacebookAuthorization> facebookAuthorizationProvider,
      Provider dependencyProvider) {
    this.facebookAuthorizationProvider = facebookAuthorizationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The authorization is fetched on each create call, while dependencyProvider is handed over
    // unresolved, so the button decides when to fetch its value.
    return new FacebookButton(context, attrs, facebookAuthorizationProvider.get(), dependencyProvider);
  }
}
