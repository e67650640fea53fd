/*
 * Keeps the seven arguments of one BottomSheetContent call as fields and replays that call each
 * time this composable function object is invoked.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.navigation.presenter.NavigationUiModel

// Restarts BottomSheetContent with the arguments of its last composition.
internal class ComposeNavigationBottomSheetBottomSheetContentClosure2(
    private val modifier: Modifier,
    private val model: NavigationUiModel,
    private val update: NavigationUpdate,
    private val isNavigationFinished: Boolean,
    private val onUpdateLapAction: () -> Unit,
    private val onRecenterAction: () -> Unit,
    private val onStateChange: (Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        // onUpdateLapAction and onRecenterAction share the type () -> Unit, so swapping their
        // positions here would still compile but route each event to the other handler.
        BottomSheetContent(modifier, model, update, isNavigationFinished, onUpdateLapAction, onRecenterAction, onStateChange)
    }
}
