/*
 * Lambda with the button binding as receiver; invoking it just calls disableParentClipping on that
 * binding.
 */
package com.syriren.makani.navigation

import com.syriren.makani.compose.disableParentClipping
import com.syriren.makani.databinding.CenterLocationButtonBinding

internal val NavigationFinishedScreenUserLocationButtonClosure2: CenterLocationButtonBinding.() -> Unit = {
    disableParentClipping()
}
