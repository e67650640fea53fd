/*
 * Coroutine body that sends one PoiDetailsEvent, carrying the POI id from the screen's key, to the
 * presenter read from the screen's detailsPresenter when the block runs.
 */
package com.syriren.makani.details

import com.syriren.makani.poi.PoiDetailsEvent
import com.syriren.presentation.Presenter
import kotlinx.coroutines.CoroutineScope

internal class DetailsScreenOnFinishInflateClosure1x1(
  private val screen: DetailsScreen
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val presenter: Presenter = screen.detailsPresenter.value

    presenter.sendEvents(
      PoiDetailsEvent(poiId = screen.screenKey.poiId)
    )
  }

}
