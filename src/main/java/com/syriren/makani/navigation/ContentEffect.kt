/*
 * Feeds the navigation screen's interactor flows into Compose state. Route updates go to
 * updateState, except a close from the notification, which exits navigation instead. Voice flags
 * go to voiceState, and off-route positions go back to the presenter as new navigate events. Every
 * collector and the resume call runs in the given scope, so all of them stop when that scope is
 * cancelled.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.MutableState
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.navigation.presenter.NavigateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ContentEffect(
    private val screen: NavigationScreen,
    private val updateState: MutableState<NavigationUpdate?>,
    private val voiceState: MutableState<Boolean>,
) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        screen.observeNavigationUpdates(coroutineScope) {
            // ClosedFromNotification is never stored, so the UI only ever sees the other update
            // kinds.
            when (it) {
                is NavigationUpdate.ClosedFromNotification -> {
                    screen.exitNavigation()
                }

                else -> updateState.value = it
            }
        }
        screen.observeVoiceInstructionEnabled(coroutineScope) {
            voiceState.value = it
        }
        // Each off-route location and bearing sends a fresh NavigateEvent built from the key's
        // stops and motion type, without the uuid or route index that the attach-time event
        // carries.
        screen.observeOffRouteEvents(coroutineScope) { locationAndBearing ->
            screen.presenter.sendEvents(
                NavigateEvent(
                    stops = screen.screenKey.stops,
                    motionType = screen.screenKey.motionType,
                    locationAndBearing = locationAndBearing,
                )
            )
        }
        // The camera follows the user
        coroutineScope.launch { screen.mapInteractor.resume() }
    }
}
