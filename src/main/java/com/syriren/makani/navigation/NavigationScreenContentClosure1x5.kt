/*
 * Composable content for an animated-visibility scope that shows CancelDialog and routes its three
 * actions to the screen.
 */
package com.syriren.makani.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class NavigationScreenContentClosure1x5(
    private val screen: NavigationScreen,
    private val uiState: State<NavigationUiModel>,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The continue route is read from uiState when the button is pressed, not when the dialog
        // is composed, so it follows the latest model.
        CancelDialog(
            disableVoiceInstructions = { screen.voiceInstructionEnabled.value = false },
            exitNavigation = { screen.exitNavigation() },
            onContinue = { screen.onContinue(uiState.value.continueRoute) },
        )
    }
}
