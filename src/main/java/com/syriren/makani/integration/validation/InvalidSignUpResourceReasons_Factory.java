/*
 * Dagger factory that creates InvalidSignUpResourceReasons from an Android Context, reached
 * through the Provider supplied at construction.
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
public final class InvalidSignUpResourceReasons_Factory implements Factory<InvalidSignUpResourceReasons> {
  public final Provider<Context> contextProvider;

  public InvalidSignUpResourceReasons_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InvalidSignUpResourceReasons get() {
    // The Context is resolved at call time and a distinct new object is built for each call, since
    // nothing is cached here.
    return new InvalidSignUpResourceReasons(contextProvider.get());
  }
}
