/*
 * Builds an AuthorizationWatcher for Dagger from four stored providers, one per constructor
 * argument. The providers are only kept at construction, so creating this factory resolves
 * nothing. Each get call asks every provider for a value and passes all four into a new watcher,
 * so whether those dependencies are shared between watchers depends on how the providers were
 * bound.
 */
package com.syriren.makani.watchers;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.offline.OfflineModeRepository;
import com.syriren.makani.domain.user.UserRepository;
import com.syriren.makani.workscheduler.WorkScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthorizationWatcher_Factory implements Factory<AuthorizationWatcher> {
  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public final Provider<OfflineModeRepository> offlineModeRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<WorkScheduler> workSchedulerProvider;

  public AuthorizationWatcher_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<OfflineModeRepository> offlineModeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkScheduler> workSchedulerProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.offlineModeRepositoryProvider = offlineModeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public AuthorizationWatcher get() {
    // Arguments follow the constructor's parameter order: authorization, offline mode, user, then
    // work scheduler.
    return new AuthorizationWatcher(authorizationRepositoryProvider.get(), offlineModeRepositoryProvider.get(), userRepositoryProvider.get(), workSchedulerProvider.get());
  }
}
