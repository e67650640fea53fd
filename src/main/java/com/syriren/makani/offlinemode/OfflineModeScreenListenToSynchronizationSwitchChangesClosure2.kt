/*
 * Turns a change of the auto-synchronization switch into an Enable or Disable event for the
 * screen's presenter.
 */
package com.syriren.makani.offlinemode

import kotlinx.coroutines.flow.first

internal class OfflineModeScreenListenToSynchronizationSwitchChangesClosure2(
    private val screen: OfflineModeScreen
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(enabled: Boolean) {
        // Takes only the current UI model, one value, instead of collecting the whole stream.
        val offlineModeUiModel = screen.presenter.models.first()
        // When the switch already matches the model, as after a render sets it, no event is sent.
        if (offlineModeUiModel.isAutoSynchronizationEnabled != enabled) {
            if (enabled) {
                screen.presenter.sendEvents(SynchronizationStateEvent.Enable)
            } else {
                screen.presenter.sendEvents(SynchronizationStateEvent.Disable)
            }
        }
    }
}
