/*
 * Sends the given event to the screen's presenter when run as a suspend block; the coroutine scope
 * it receives goes unused.
 */
package com.syriren.makani.offlinemode

import kotlinx.coroutines.CoroutineScope

internal class OfflineModeScreenCreateOfflineDialogClosure1x1(
    private val screen: OfflineModeScreen,
    private val event: OfflineModeEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        screen.presenter.sendEvents(event)
    }
}
