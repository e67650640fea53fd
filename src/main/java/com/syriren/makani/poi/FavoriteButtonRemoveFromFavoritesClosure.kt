/*
 * Runs the removal launched by removeFromFavorites. It awaits the confirmation dialog's result and
 * sends the mode's remove event only when that result is true, so false or null leaves the
 * favorite unchanged.
 */
package com.syriren.makani.poi

import com.syriren.makani.favorites.RemoveFavoriteDialogFactory
import kotlinx.coroutines.CoroutineScope

internal class FavoriteButtonRemoveFromFavoritesClosure(
  private val button: FavoriteButton,
  private val mode: FavoriteButtonMode,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The favorite is removed only once the user confirms the dialog
    val dialog = RemoveFavoriteDialogFactory.createDialog(button.context)
    if (dialog.deferred.await() == true) {
      button.presenter.sendEvent(mode.removeEvent)
    }
  }
}
