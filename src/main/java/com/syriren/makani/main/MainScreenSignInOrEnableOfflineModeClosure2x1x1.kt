/*
 * Sends OfflineEvent.Enable to the screen's presenter when run in a coroutine scope; the scope
 * itself is not used.
 */
package com.syriren.makani.main

import kotlinx.coroutines.CoroutineScope

internal class MainScreenSignInOrEnableOfflineModeClosure2x1x1(private val screen: MainScreen) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        screen.presenter.sendEvents(OfflineEvent.Enable)
    }
}
