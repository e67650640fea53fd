/*
 * Dagger factory that creates InvalidEditProfileResourceReasons from an Android Context, reached
 * through the Provider passed to its constructor.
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
public final class InvalidEditProfileResourceReasons_Factory implements Factory<InvalidEditProfileResourceReasons> {
  public final Provider<Context> contextProvider;

  public InvalidEditProfileResourceReasons_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InvalidEditProfileResourceReasons get() {
    // The provider is asked for a Context on every call, and each result is a separate new
    // instance, since this factory caches nothing.
    return new InvalidEditProfileResourceReasons(contextProvider.get());
  }
}
