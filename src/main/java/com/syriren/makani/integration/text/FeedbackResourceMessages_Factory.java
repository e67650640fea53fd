/*
 * Dagger factory that creates FeedbackResourceMessages from an Android Context, keeping a Provider
 * so the Context is looked up only when an instance is requested.
 */
package com.syriren.makani.integration.text;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackResourceMessages_Factory implements Factory<FeedbackResourceMessages> {
  public final Provider<Context> contextProvider;

  public FeedbackResourceMessages_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackResourceMessages get() {
    // A new FeedbackResourceMessages is built on every call; this factory does no caching.
    return new FeedbackResourceMessages(contextProvider.get());
  }
}
