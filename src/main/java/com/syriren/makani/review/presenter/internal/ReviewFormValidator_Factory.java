/*
 * Supplies ReviewFormValidator instances to Dagger. Each get call asks the held
 * InvalidReviewReasons provider for a value and hands it to a new validator.
 */
package com.syriren.makani.review.presenter.internal;

import com.syriren.makani.domain.review.InvalidReviewReasons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewFormValidator_Factory implements Factory<ReviewFormValidator> {
  // Kept as a provider so the reasons are fetched again on every get rather than once at
  // construction.
  public final Provider<InvalidReviewReasons> reasonsProvider;

  public ReviewFormValidator_Factory(Provider<InvalidReviewReasons> reasonsProvider) {
    this.reasonsProvider = reasonsProvider;
  }

  @Override
  public ReviewFormValidator get() {
    return new ReviewFormValidator(reasonsProvider.get());
  }
}
