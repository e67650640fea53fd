package com.syriren.makani.main

import androidx.annotation.IdRes
import com.syriren.makani.R
import kotlinx.coroutines.flow.first

internal class MainScreenSetUpProfileClosure3(private val screen: MainScreen) : suspend (Int) -> Unit {

    override suspend fun invoke(@IdRes toId: Int) {
        // Wait until the motion transition has completed.
        screen.transitionActive.first { !it }

        screen.apply {
            with(binding.profileBottomSheet) {
                bottomSheet.wRightSheetWidth()
            }
            if (b0 == -1) {
                Q(
                    toId,
                    R.id.scene_sheet_profile_visible
                )
                N(0F)
            }
            U(R.id.scene_sheet_profile_visible)
        }
    }
}
