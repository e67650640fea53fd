package com.syriren.makani.poi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.simplestack.SignInInterceptor;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PoiComposeView_InflationFactory implements ViewFactory {
  public final Provider presenterProvider;

  public final Provider eventsProvider;

  public final Provider repositoryProvider;

  public final Provider<SignInInterceptor> signInInterceptorProvider;

  @Inject
  public PoiComposeView_InflationFactory(Provider presenterProvider,
      Provider eventsProvider,
      Provider repositoryProvider,
      Provider<SignInInterceptor> signInInterceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.eventsProvider = eventsProvider;
    this.repositoryProvider = repositoryProvider;
    this.signInInterceptorProvider = signInInterceptorProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    return new PoiComposeView(context, attrs, presenterProvider, eventsProvider, repositoryProvider, signInInterceptorProvider.get());
  }
}
