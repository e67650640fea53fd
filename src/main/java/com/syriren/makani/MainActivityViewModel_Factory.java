/*
 * Builds a MainActivityViewModel on each get() call from six stored providers. Because the view
 * model starts its watchers in init, every get() call starts them again for the new instance.
 */
package com.syriren.makani;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.common.PhoneNumberMapper;
import com.syriren.makani.domain.user.UserRepository;
import com.syriren.makani.links.DeepLinkExtractor;
import com.syriren.makani.watchers.Watcher;
import com.syriren.makani.workscheduler.WorkScheduler;

import java.util.Set;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PhoneNumberMapper> phoneNumberMapperProvider;

  public final Provider<DeepLinkExtractor> deeplinkParserProvider;

  public final Provider<WorkScheduler> workSchedulerProvider;

  // The plain Set<Watcher> type matches the Kotlin constructor parameter only because that
  // parameter is declared with @JvmSuppressWildcards.
  public final Provider<Set<Watcher>> watchersProvider;

  public MainActivityViewModel_Factory(Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<PhoneNumberMapper> phoneNumberMapperProvider,
      Provider<DeepLinkExtractor> deeplinkParserProvider, Provider<WorkScheduler> workSchedulerProvider,
      Provider<Set<Watcher>> watchersProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.phoneNumberMapperProvider = phoneNumberMapperProvider;
    this.deeplinkParserProvider = deeplinkParserProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.watchersProvider = watchersProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // The arguments must follow the Kotlin primary constructor's order: authorization repository,
    // user repository, mapper, deep link extractor, work scheduler, then watchers.
    return new MainActivityViewModel(authorizationRepositoryProvider.get(), userRepositoryProvider.get(),
        phoneNumberMapperProvider.get(), deeplinkParserProvider.get(), workSchedulerProvider.get(), watchersProvider.get());
  }
}
