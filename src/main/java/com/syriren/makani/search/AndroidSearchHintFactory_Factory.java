/*
 * Supplies AndroidSearchHintFactory instances to Dagger. Each get call asks the context provider
 * for a Context and passes it to a new hint factory.
 */
package com.syriren.makani.search;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AndroidSearchHintFactory_Factory implements Factory<AndroidSearchHintFactory> {
  // Kept as a provider so the Context is fetched again on every get.
  public final Provider<Context> contextProvider;

  public AndroidSearchHintFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidSearchHintFactory get() {
    return new AndroidSearchHintFactory(contextProvider.get());
  }
}
