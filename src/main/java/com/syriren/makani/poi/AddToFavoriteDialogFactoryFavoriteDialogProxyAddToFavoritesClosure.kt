/*
 * Runs the save launched by addToFavorites. The view stays disabled while the presenter sends the
 * event. A failed result puts the save error under the name field, and a successful one dismisses
 * the dialog.
 */
package com.syriren.makani.poi

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class AddToFavoriteDialogFactoryFavoriteDialogProxyAddToFavoritesClosure(
  private val view: View,
  private val factory: AddToFavoriteDialogFactory,
  private val event: FavoriteEvent,
  private val proxy: AddToFavoriteDialogFactory.FavoriteDialogProxy,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The button stays disabled while the event is being sent
    view.isEnabled = false
    val model = factory.presenter.sendEvent(event)
    view.isEnabled = true
    if (!model.success) {
      proxy.binding.inputLayout.error = proxy.saveError
    } else {
      proxy.dialog.dismiss()
    }
  }
}
