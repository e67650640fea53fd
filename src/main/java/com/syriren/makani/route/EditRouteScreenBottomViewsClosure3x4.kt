/*
 * Stateless single instance that applies disableParentClipping to a center location button
 * binding, so one object serves every call.
 */
package com.syriren.makani.route

import com.syriren.makani.compose.disableParentClipping
import com.syriren.makani.databinding.CenterLocationButtonBinding

internal object EditRouteScreenBottomViewsClosure3x4 : (CenterLocationButtonBinding) -> Unit {
    override fun invoke(button: CenterLocationButtonBinding) {
        disableParentClipping(button)
    }
}
