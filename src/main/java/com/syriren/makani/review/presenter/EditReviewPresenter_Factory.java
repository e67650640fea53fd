/*
 * Creates EditReviewPresenter instances for Dagger from five inputs: a review form validator, the
 * review and PoiRepository repositories, an InvalidReviewReasons value and a Duration. All five
 * providers are resolved on each get call, and the results go straight to the presenter's
 * constructor.
 */
package com.syriren.makani.review.presenter;

import com.syriren.makani.domain.poi.PoiRepository;
import com.syriren.makani.domain.review.InvalidReviewReasons;
import com.syriren.makani.domain.review.ReviewRepository;
import com.syriren.makani.review.presenter.internal.ReviewFormValidator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
public final class EditReviewPresenter_Factory implements Factory<EditReviewPresenter> {
  public final Provider<ReviewFormValidator> validatorProvider;

  public final Provider<ReviewRepository> reviewRepositoryProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<InvalidReviewReasons> reasonsProvider;

  public final Provider<Duration> durationProvider;

  public EditReviewPresenter_Factory(Provider<ReviewFormValidator> validatorProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<InvalidReviewReasons> reasonsProvider, Provider<Duration> durationProvider) {
    this.validatorProvider = validatorProvider;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.reasonsProvider = reasonsProvider;
    this.durationProvider = durationProvider;
  }

  /**
   * Arguments follow the constructor order: validator, review repository, PoiRepository, reasons,
   * duration. Because all five types differ, passing them in the wrong order fails to compile
   * rather than silently mixing them up.
   */
  @Override
  public EditReviewPresenter get() {
    return new EditReviewPresenter(validatorProvider.get(), reviewRepositoryProvider.get(), poiRepositoryProvider.get(), reasonsProvider.get(), durationProvider.get());
  }
}
