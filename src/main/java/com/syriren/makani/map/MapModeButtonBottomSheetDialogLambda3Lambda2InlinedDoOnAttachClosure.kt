/*
 * Waits until the anchor view is attached before sending a map-mode choice. It then launches a
 * coroutine in the toggle group's viewScope, maps checkedId to a MapMode and sends a
 * SetMapModeEvent to the button's presenter.
 */
package com.syriren.makani.map

import android.view.View
import com.google.android.material.button.MaterialButtonToggleGroup
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.domain.configuration.MapMode
import com.syriren.makani.map.mode.SetMapModeEvent
import kotlinx.coroutines.launch

/**
 * Once attached, sends the map mode matching [checkedId] to the presenter of [button].
 */
class MapModeButtonBottomSheetDialogLambda3Lambda2InlinedDoOnAttachClosure(
    private val anchor: View,
    private val group: MaterialButtonToggleGroup,
    private val button: MapModeButton,
    private val checkedId: Int
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // The listener removes itself first so that it acts only once; a later reattach of anchor
        // sends nothing more.
        anchor.removeOnAttachStateChangeListener(this)

        group.viewScope.launch {
            // Ids other than the two mode buttons end the coroutine without sending.
            val mode = when (checkedId) {
                R.id.default_mode -> MapMode.Default
                R.id.satellite_mode -> MapMode.Satellite
                else -> return@launch
            }

            button.presenterLazy.value.sendEvents(SetMapModeEvent(mode))
        }
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
