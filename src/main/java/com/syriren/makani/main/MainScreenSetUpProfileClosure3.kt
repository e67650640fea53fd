/*
 * Once the running motion transition has finished, opens the profile sheet menu and animates the
 * screen from the given scene id to the visible profile sheet.
 */
package com.syriren.makani.main

import androidx.annotation.IdRes
import com.syriren.makani.R
import kotlinx.coroutines.flow.first

internal class MainScreenSetUpProfileClosure3(private val screen: MainScreen) : suspend (Int) -> Unit {

    override suspend fun invoke(@IdRes toId: Int) {
        // Wait until the motion transition has completed.
        screen.transitionActive.first { !it }

        screen.apply {
            binding.profileBottomSheet.root.onShowMenuClicked()
            // When currentState is -1, a transition from toId to the visible-sheet scene is set
            // and its progress reset to 0, so that transitionToState starts from toId.
            if (currentState == -1) {
                setTransition(
                    toId,
                    R.id.scene_sheet_profile_visible
                )
                progress = 0F
            }
            transitionToState(R.id.scene_sheet_profile_visible)
        }
    }
}
