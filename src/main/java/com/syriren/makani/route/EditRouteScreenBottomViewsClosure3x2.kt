/*
 * Stateless single instance that applies disableParentClipping to a map mode button binding, so
 * one object serves every call.
 */
package com.syriren.makani.route

import com.syriren.makani.compose.disableParentClipping
import com.syriren.makani.databinding.ComposeMapModeButtonBinding

internal object EditRouteScreenBottomViewsClosure3x2 : (ComposeMapModeButtonBinding) -> Unit {
    override fun invoke(button: ComposeMapModeButtonBinding) {
        disableParentClipping(button)
    }
}
