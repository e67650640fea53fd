/*
 * Builds a SignInInterceptor for Dagger, resolving its AuthorizationRepository from the stored
 * provider on each get() call.
 */
package com.syriren.makani.simplestack;

import com.syriren.authorization.AuthorizationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInInterceptor_Factory implements Factory<SignInInterceptor> {
  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public SignInInterceptor_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public SignInInterceptor get() {
    // The repository is resolved at this point rather than stored, so each interceptor holds
    // whatever instance the provider returns when get() runs.
    return new SignInInterceptor(authorizationRepositoryProvider.get());
  }
}
