/*
 * Dagger factory for HomeScreenResourceMessages, which needs only an Android Context, obtained
 * through the stored Provider.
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
public final class HomeScreenResourceMessages_Factory implements Factory<HomeScreenResourceMessages> {
  public final Provider<Context> contextProvider;

  public HomeScreenResourceMessages_Factory(Provider<Context> contextProvider) {
    // The provider is stored without being called, so no Context is fetched until get() runs.
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeScreenResourceMessages get() {
    // Returns a fresh instance per call; reuse, if any, is outside this factory.
    return new HomeScreenResourceMessages(contextProvider.get());
  }
}
