/*
 * Dagger factory that turns an Android Context into SearchResultsResourceMessages; the Context
 * arrives through a Provider held in the one field.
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
public final class SearchResultsResourceMessages_Factory implements Factory<SearchResultsResourceMessages> {
  public final Provider<Context> contextProvider;

  public SearchResultsResourceMessages_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchResultsResourceMessages get() {
    // The Context is fetched at call time and a new object is built each time, so two calls give
    // two distinct instances.
    return new SearchResultsResourceMessages(contextProvider.get());
  }
}
