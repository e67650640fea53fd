/*
 * Dagger factory for InvalidSignInResourceReasons, built from an Android Context that the stored
 * Provider hands over when needed.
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
public final class InvalidSignInResourceReasons_Factory implements Factory<InvalidSignInResourceReasons> {
  public final Provider<Context> contextProvider;

  public InvalidSignInResourceReasons_Factory(Provider<Context> contextProvider) {
    // Keeping the Provider, not the Context, means no Context is fetched until get() is called.
    this.contextProvider = contextProvider;
  }

  @Override
  public InvalidSignInResourceReasons get() {
    // Returns a new instance each call; this factory keeps none.
    return new InvalidSignInResourceReasons(contextProvider.get());
  }
}
