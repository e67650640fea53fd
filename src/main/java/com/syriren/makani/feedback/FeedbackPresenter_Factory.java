/*
 * Assembles FeedbackPresenter instances from four Providers: a FeedbackRepository, a
 * SystemInfoProvider, a Duration and FeedbackMessages. The Providers are captured at construction
 * and resolved only when get is called.
 */
package com.syriren.makani.feedback;

import com.syriren.makani.domain.feedback.FeedbackMessages;
import com.syriren.makani.domain.feedback.FeedbackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  public final Provider<FeedbackRepository> repositoryProvider;

  public final Provider<SystemInfoProvider> systemInfoProviderProvider;

  public final Provider<Duration> durationProvider;

  public final Provider<FeedbackMessages> messagesProvider;

  public FeedbackPresenter_Factory(Provider<FeedbackRepository> repositoryProvider,
      Provider<SystemInfoProvider> systemInfoProviderProvider,
      Provider<Duration> durationProvider, Provider<FeedbackMessages> messagesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.systemInfoProviderProvider = systemInfoProviderProvider;
    this.durationProvider = durationProvider;
    this.messagesProvider = messagesProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // Resolves each Provider exactly once per call, in the order repository, system info,
    // duration, messages, and passes the values by position. Reordering these arguments needs a
    // matching change to the FeedbackPresenter constructor, or values would reach the wrong
    // parameters wherever the types allow it.
    return new FeedbackPresenter(repositoryProvider.get(), systemInfoProviderProvider.get(), durationProvider.get(), messagesProvider.get());
  }
}
