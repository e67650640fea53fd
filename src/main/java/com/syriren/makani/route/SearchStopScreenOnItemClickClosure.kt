/*
 * On item click, asks the search presenter to save history for the picked stop's pin id.
 */
package com.syriren.makani.route

import arrow.core.Either
import com.syriren.makani.directionsearch.SaveHistory
import com.syriren.makani.domain.navigation.Stop
import kotlinx.coroutines.CoroutineScope

internal class SearchStopScreenOnItemClickClosure(
  private val screen: SearchStopScreen,
  private val either: Either<*, Stop>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The caller must pass a Right here, because a Left makes this cast throw ClassCastException.
    screen.searchPresenter.sendEvents(SaveHistory((either as Either.Right<Stop>).value.pinId))
  }
}
