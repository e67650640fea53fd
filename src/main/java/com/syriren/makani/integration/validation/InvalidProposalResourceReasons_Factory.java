/*
 * Dagger factory for InvalidProposalResourceReasons, whose only dependency is an Android Context
 * supplied through a Provider.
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
public final class InvalidProposalResourceReasons_Factory implements Factory<InvalidProposalResourceReasons> {
  public final Provider<Context> contextProvider;

  public InvalidProposalResourceReasons_Factory(Provider<Context> contextProvider) {
    // Only the provider is kept, so the Context is not resolved when the factory itself is built.
    this.contextProvider = contextProvider;
  }

  @Override
  public InvalidProposalResourceReasons get() {
    // A new InvalidProposalResourceReasons is created per call, with no caching.
    return new InvalidProposalResourceReasons(contextProvider.get());
  }
}
