/*
 * Launches the mode button's bottom-sheet selection for each newly checked button in the toggle
 * group's view scope. If the group is not yet attached to a window, the launch waits until it is.
 */
package com.syriren.makani.map

import androidx.core.view.ViewCompat
import androidx.core.view.doOnAttach
import com.google.android.material.button.MaterialButtonToggleGroup
import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

internal class MapModeButtonCheckedListener(
        private val modeButton: MapModeButton,
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Handle only the button that became checked
        if (isChecked) {
            if (ViewCompat.isAttachedToWindow(group)) {
                group.viewScope.launch { modeButton.showBottomSheetSelection(checkedId) }
            } else {
                // The checkedId from this event is captured here, so the deferred launch still
                // shows the selection for the button checked in this event.
                group.doOnAttach {
                    group.viewScope.launch { modeButton.showBottomSheetSelection(checkedId) }
                }
            }
        }
    }

}
