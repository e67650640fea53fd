/*
 * Forwards the captured expanded flag, review model, POI model and click handler, with the
 * received Composer, to view.Reviews, passing the captured flags with the lowest bit set in place
 * of the received Int.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.Composer
import com.syriren.makani.review.presenter.MyReviewUiModel

internal class PoiComposeViewReviewsClosure2(
  private val view: PoiComposeView,
  private val expanded: Boolean,
  private val reviewModel: MyReviewUiModel,
  private val poiModel: PoiDetailsUiModel,
  private val onClick: () -> Unit,
  private val flags: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(p1: Composer, p2: Int) {
    view.Reviews(
      expanded,
      reviewModel,
      poiModel,
      onClick,
      p1,
      flags or 0b0001,
    )
  }
}
