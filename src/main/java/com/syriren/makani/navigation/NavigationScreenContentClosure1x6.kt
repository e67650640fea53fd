/*
 * Composable body of the navigation screen that passes the current values of the shared states and
 * a set of callbacks to NavigationContent. Reading each .value during composition subscribes to
 * it, so a change to any of those states recomposes this block. Interactor calls (setActive, stop,
 * setInsets) are launched on the screen's viewScope instead of running inside the callback.
 * Pausing builds a new DirectionsScreenKey from the current one, so stops [A, B, C] become [null,
 * B, C] with the same motionType, and then logs PauseNavigation with the routeId.
 */
package com.syriren.makani.navigation

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.route.DirectionsScreenKey
import com.syriren.utils.android.dialPhoneNumber
import com.syriren.utils.android.findActivity
import kotlinx.coroutines.launch

internal class NavigationScreenContentClosure1x6(
    private val uiState: State<NavigationUiModel>,
    private val updateState: MutableState<NavigationUpdate>,
    private val destinationReached: MutableState<Boolean>,
    private val voiceEnabled: MutableState<Boolean>,
    private val voiceOn: MutableState<Boolean>,
    private val screen: NavigationScreen,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The five state values are snapshots taken at composition, while the lambdas below read
        // uiState.value only when they run, so they see the model as it is then.
        NavigationContent(
            uiModel = uiState.value,
            navigationUpdate = updateState.value,
            voiceEnabled = voiceEnabled.value,
            destinationReached = destinationReached.value,
            voiceOn = voiceOn.value,
            voiceToggled = { visible: Boolean ->
                screen.viewScope.launch {
                    // The local flag is set before setActive is called, so the toggle reflects the
                    // new value even while the interactor call is still running.
                    voiceOn.value = visible
                    screen.interactor.setActive(visible)
                }
            },
            stopNavigation = {
                screen.viewScope.launch {
                    screen.interactor.stop()
                }
            },
            onBackPressed = {
                // With a single stop left there is nothing to ask, so leave navigation directly
                if (screen.screenKey.stops.size == 1) {
                    screen.exitNavigation()
                } else {
                    // With more than one stop this sets voiceInstructionEnabled true, the same
                    // flag that CancelDialog's disableVoiceInstructions sets back to false.
                    screen.voiceInstructionEnabled.value = true
                }
            },
            dialPhoneNumber = {
                val activity = screen.findActivity()
                val successfullyCalling = activity.dialPhoneNumber(
                    number = uiState.value.phoneNumber,
                )

                if (!successfullyCalling) {
                    // A false result from dialPhoneNumber means the dial did not start, and a long
                    // toast with the error string is the user's only feedback.
                    Toast.makeText(
                        screen.context,
                        screen.resources.getString(R.string.dial_phone_number_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            },
            pauseNavigation = {
                // The first stop is left empty and the remaining stops are kept
                screen.getViewBackstack().m(
                    DirectionsScreenKey(
                        stops = listOf(null) + screen.screenKey.stops.drop(1),
                        motionType = screen.screenKey.motionType,
                    )
                )

                Analytics.log(
                    AnalyticsEvent.PauseNavigation(screen.screenKey.routeId)
                )
            },
            onContinue = { screen.onContinue(uiState.value.continueRoute) },
            onFinish = {
                screen.getViewBackstack().k()
                Analytics.log(
                    AnalyticsEvent.FinishNavigation(screen.screenKey.routeId)
                )
            },
            setInsets = { insets: MapInsets ->
                screen.viewScope.launch {
                    // Each inset change launches its own coroutine on viewScope rather than
                    // calling setInsets inline.
                    screen.interactor.setInsets(insets)
                }
            },
        )
    }
}
