/*
 * Passes a synchronize tap for one offline component on to the screen's presenter as a Synchronize
 * event.
 */
package com.syriren.makani.offlinemode

import com.syriren.makani.domain.offline.OfflineComponent

internal class OfflineModeScreenListenToSynchronizeClicksClosure(
    private val screen: OfflineModeScreen
) : suspend (OfflineComponent) -> Unit {

    override suspend fun invoke(offlineComponent: OfflineComponent) {
        screen.presenter.sendEvents(OfflineModeEvent.Synchronize(offlineComponent))
    }
}
