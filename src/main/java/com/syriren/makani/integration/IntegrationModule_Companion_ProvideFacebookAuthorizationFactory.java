/*
 * Dagger Factory that defers to provideFacebookAuthorization and resolves the application Context
 * only when get() is called.
 */
package com.syriren.makani.integration;

import android.content.Context;
import com.syriren.authorization.FacebookAuthorization;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class IntegrationModule_Companion_ProvideFacebookAuthorizationFactory implements Factory<FacebookAuthorization> {
  private final Provider<Context> contextProvider;

  public IntegrationModule_Companion_ProvideFacebookAuthorizationFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookAuthorization get() {
    // This factory keeps no instance, so each direct get() constructs a new
    // FacebookAuthorizationImpl.
    return IntegrationModule.Companion.provideFacebookAuthorization(contextProvider.get());
  }
}
