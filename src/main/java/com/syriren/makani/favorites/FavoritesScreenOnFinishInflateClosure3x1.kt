/*
 * Suspend block that, when run, asks the screen's presenter to synchronize the favorite pins by
 * sending a Synchronize event.
 */
package com.syriren.makani.favorites

import kotlinx.coroutines.CoroutineScope

internal class FavoritesScreenOnFinishInflateClosure3x1(
    private val screen: FavoritesScreen
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val presenter = screen.presenter
        presenter.sendEvents(FavoritePinsEvent.Synchronize)
    }
}
