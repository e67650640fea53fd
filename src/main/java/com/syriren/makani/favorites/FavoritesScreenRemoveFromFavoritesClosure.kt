/*
 * Suspend block that shows a removal confirmation dialog and waits for the answer. Only if the
 * user confirms does it send a Remove event for the pin's id to the screen's presenter.
 */
package com.syriren.makani.favorites

import com.syriren.makani.domain.favorite.FavoritePin
import kotlinx.coroutines.CoroutineScope

internal class FavoritesScreenRemoveFromFavoritesClosure(
    private val screen: FavoritesScreen,
    private val pin: FavoritePin
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dialog = RemoveFavoriteDialogFactory.createDialog(screen.context)
        // Suspends until a dialog button completes the deferred; a false answer leaves the pin
        // untouched.
        val shouldRemove = dialog.deferred.await() == true
        if (shouldRemove) {
            val presenter = screen.presenter
            presenter.sendEvents(FavoritePinsEvent.Remove(pinId = pin.getPinId()))
        }
    }
}
