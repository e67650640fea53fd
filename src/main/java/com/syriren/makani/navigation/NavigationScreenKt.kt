package com.syriren.makani.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.navigation.presenter.NavigationUiModel

@Composable
fun Content(
    model: NavigationUiModel,
    navigationUpdate: NavigationUpdate,
    isVoiceInstructionsEnabled: Boolean,
    isNavigationFinished: Boolean,
    isTrackingEnabled: Boolean,
    onVoiceInstructionsChange: (Boolean) -> Unit,
    onTrackingClick: () -> Unit,
    onCancelNavigationClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onPause: () -> Unit,
    onContinue: () -> Unit,
    onFinish: () -> Unit,
    onMapInsetsChange: (PaddingValues) -> Unit,
) = when {
    isNavigationFinished ->
        NavigationFinishedScreen(onFinish = onFinish)

    model.nextStopDirection == null ->
        NavigationDirectionsScreen(
            model = model,
            navigationUpdate = navigationUpdate,
            isVoiceInstructionsEnabled = isVoiceInstructionsEnabled,
            isTrackingEnabled = isTrackingEnabled,
            onVoiceInstructionsChange = onVoiceInstructionsChange,
            onTrackingClick = onTrackingClick,
            onPhoneClick = onPhoneClick,
            onCancelNavigationClick = onCancelNavigationClick,
            onMapInsetsChange = onMapInsetsChange
        )

    else ->
        StopProximityScreen(
            nextStopDirection = model.nextStopDirection,
            onPause = onPause,
            onContinue = onContinue,
            onMapInsetsChange = onMapInsetsChange
        )
}
