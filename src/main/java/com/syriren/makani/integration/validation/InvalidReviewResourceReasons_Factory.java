/*
 * Dagger factory that builds InvalidReviewResourceReasons from an Android Context, obtained lazily
 * through the stored Provider on each request.
 */
package com.syriren.makani.integration.validation;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvalidReviewResourceReasons_Factory implements Factory<InvalidReviewResourceReasons> {
  public final Provider<Context> contextProvider;

  public InvalidReviewResourceReasons_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InvalidReviewResourceReasons get() {
    // Every call asks the provider for a Context and returns a freshly constructed instance.
    return new InvalidReviewResourceReasons(contextProvider.get());
  }
}
