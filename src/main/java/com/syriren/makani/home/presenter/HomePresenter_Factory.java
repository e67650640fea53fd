package com.syriren.makani.home.presenter;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.home.HomeRepository;
import com.syriren.makani.domain.home.HomeScreenMessages;
import com.syriren.makani.domain.map.MapEvents;
import com.syriren.makani.domain.user.InvalidProposalReasons;
import com.syriren.makani.domain.user.UserRepository;
import com.syriren.makani.workscheduler.WorkScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  public final Provider<MapEvents> mapEventsProvider;

  public final Provider<HomeRepository> homeRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public final Provider<InvalidProposalReasons> invalidProposalReasonsProvider;

  public final Provider<Duration> pollDelayProvider;

  public final Provider<Duration> promptDurationProvider;

  public final Provider<WorkScheduler> workSchedulerProvider;

  public final Provider<HomeScreenMessages> homeScreenMessagesProvider;

  public HomePresenter_Factory(Provider<MapEvents> mapEventsProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<InvalidProposalReasons> invalidProposalReasonsProvider,
      Provider<Duration> pollDelayProvider, Provider<Duration> promptDurationProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<HomeScreenMessages> homeScreenMessagesProvider) {
    this.mapEventsProvider = mapEventsProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.invalidProposalReasonsProvider = invalidProposalReasonsProvider;
    this.pollDelayProvider = pollDelayProvider;
    this.promptDurationProvider = promptDurationProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.homeScreenMessagesProvider = homeScreenMessagesProvider;
  }

  @Override
  public HomePresenter get() {
    return new HomePresenter(mapEventsProvider.get(), homeRepositoryProvider.get(), userRepositoryProvider.get(),
        authorizationRepositoryProvider.get(), invalidProposalReasonsProvider.get(), pollDelayProvider.get(),
        promptDurationProvider.get(), workSchedulerProvider.get(), homeScreenMessagesProvider.get());
  }
}
