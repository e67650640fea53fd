/*
 * Sends the presenter an AddHome event with AddExistingHomeMode.Map each time this suspending
 * block runs, without touching its scope.
 */
package com.syriren.makani.profile

import com.syriren.makani.home.presenter.AddExistingHomeMode
import com.syriren.makani.home.presenter.AddHome

import kotlinx.coroutines.CoroutineScope

internal class HomeScreenSetUpClickListenersClosure3x1(
    private val screen: HomeScreen,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.presenter.sendEvents(AddHome(AddExistingHomeMode.Map))
    }
}
