/*
 * Builds FeedbackScreen views during inflation, supplying a LocaleProvider and a FeedbackPresenter
 * Provider together with the inflation Context and AttributeSet.
 */
package com.syriren.makani.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.common.LocaleProvider;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FeedbackScreen_InflationFactory implements ViewFactory {
  public final Provider<LocaleProvider> localeProvider;

  public final Provider<FeedbackPresenter> presenterProvider;

  @Inject
  public FeedbackScreen_InflationFactory(Provider<LocaleProvider> localeProvider,
      Provider<FeedbackPresenter> presenterProvider) {
    this.localeProvider = localeProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public View create(Context context, AttributeSet attributeSet) {
    // The LocaleProvider is resolved here, once per created view, whereas the presenter Provider
    // is forwarded unresolved for the screen to use.
    return new FeedbackScreen(context,attributeSet,localeProvider.get(),presenterProvider);
  }
}
