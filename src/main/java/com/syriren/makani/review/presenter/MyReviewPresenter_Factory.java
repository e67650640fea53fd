/*
 * Creates MyReviewPresenter instances for Dagger from providers of a review repository, an
 * authorization repository, a Duration and InvalidReviewReasons. All four are resolved on each get
 * call.
 */
package com.syriren.makani.review.presenter;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.review.InvalidReviewReasons;
import com.syriren.makani.domain.review.ReviewRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
public final class MyReviewPresenter_Factory implements Factory<MyReviewPresenter> {
  public final Provider<ReviewRepository> reviewRepositoryProvider;

  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  /**
   * The order differs from EditReviewPresenter_Factory: here the duration comes before the
   * reasons, which matches this presenter's constructor.
   */
  public final Provider<Duration> durationProvider;

  public final Provider<InvalidReviewReasons> reasonsProvider;

  public MyReviewPresenter_Factory(Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<Duration> durationProvider, Provider<InvalidReviewReasons> reasonsProvider) {
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.durationProvider = durationProvider;
    this.reasonsProvider = reasonsProvider;
  }

  /**
   * Each call makes a new presenter from instances the four providers yield at that moment.
   * Whether those instances are shared between presenters depends on the bindings, not on this
   * method.
   */
  @Override
  public MyReviewPresenter get() {
    return new MyReviewPresenter(reviewRepositoryProvider.get(), authorizationRepositoryProvider.get(), durationProvider.get(), reasonsProvider.get());
  }
}
