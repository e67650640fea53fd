/*
 * Turns each Unit it receives into an OfflineEvent.HideError sent to the screen's presenter.
 */
package com.syriren.makani.main

internal class MainScreenSetUpOfflineErrorClosure1x1(private val screen: MainScreen) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        screen.presenter.sendEvents(OfflineEvent.HideError)
    }
}
