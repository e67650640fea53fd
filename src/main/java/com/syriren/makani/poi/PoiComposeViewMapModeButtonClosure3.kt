/*
 * Runs disableParentClipping on the map mode button binding; it holds no state, so one shared
 * object serves every call.
 */
package com.syriren.makani.poi

import com.syriren.makani.compose.disableParentClipping
import com.syriren.makani.databinding.ComposeMapModeButtonBinding

internal object PoiComposeViewMapModeButtonClosure3 : (ComposeMapModeButtonBinding) -> Unit {
    override fun invoke(binding: ComposeMapModeButtonBinding) {
        binding.disableParentClipping()
    }
}
