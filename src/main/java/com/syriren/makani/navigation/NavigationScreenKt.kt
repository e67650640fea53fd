/*
 * Chooses which navigation composable to show from the finished flag and the UI model, and hands
 * each screen only the callbacks it uses.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.Composable
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.navigation.presenter.NavigationUiModel

/**
 * The branches are checked in order, so a finished navigation wins even when a next-stop direction
 * is present. onPause and onContinue reach only the proximity screen, and the phone, tracking,
 * cancel and voice callbacks reach only the directions screen.
 */
@Composable
fun Content(
    model: NavigationUiModel,
    navigationUpdate: NavigationUpdate,
    isVoiceInstructionsEnabled: Boolean,
    isNavigationFinished: Boolean,
    isVoiceInstructionsOn: Boolean,
    onVoiceInstructionsChange: (Boolean) -> Unit,
    onTrackingClick: () -> Unit,
    onCancelNavigationClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onPause: () -> Unit,
    onContinue: () -> Unit,
    onFinish: () -> Unit,
    onMapInsetsChange: (MapInsets) -> Unit,
) = when {
    isNavigationFinished ->
        NavigationFinishedScreen(onFinishClick = onFinish)

    // A null next-stop direction shows the directions screen. Any non-null one falls to the else
    // branch, which passes it to StopProximityScreen.
    model.nextStopDirection == null ->
        NavigationDirectionsScreen(
            model = model,
            navigationUpdate = navigationUpdate,
            isVoiceVisible = isVoiceInstructionsEnabled,
            isVoiceSelected = isVoiceInstructionsOn,
            onVoiceInstructionsChange = onVoiceInstructionsChange,
            onTrackingClick = onTrackingClick,
            onPhoneClick = onPhoneClick,
            onCancelNavigationClick = onCancelNavigationClick,
            onMapInsetsChange = onMapInsetsChange
        )

    else ->
        StopProximityScreen(
            direction = model.nextStopDirection,
            onPause = onPause,
            onContinue = onContinue,
            onMapInsetsChange = onMapInsetsChange
        )
}
