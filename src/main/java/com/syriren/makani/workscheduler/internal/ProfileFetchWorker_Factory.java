/*
 * Holds the user-repository and authorization-repository providers for ProfileFetchWorker, exposed
 * as public fields rather than through a get method. The worker's context and parameters arrive
 * only through ProfileFetchWorker_Factory_Impl.create, which reads these fields.
 */
package com.syriren.makani.workscheduler.internal;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.user.UserRepository;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileFetchWorker_Factory {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public ProfileFetchWorker_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }
}
