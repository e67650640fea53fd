/*
 * Suspend block that asks the screen's interactor to refresh, but only once the shared
 * destination-reached flag has been set true.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class NavigationScreenContentClosure1x3(
    private val screen: NavigationScreen,
    private val destinationReached: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (destinationReached.value) {
            screen.interactor.refresh()
        }
    }
}
