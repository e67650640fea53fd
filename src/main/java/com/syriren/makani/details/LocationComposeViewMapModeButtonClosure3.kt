/*
 * Stateless callback that hands a map mode button binding to disableParentClipping and returns
 * nothing.
 */
package com.syriren.makani.details

import com.syriren.makani.compose.disableParentClipping
import com.syriren.makani.databinding.ComposeMapModeButtonBinding

internal object LocationComposeViewMapModeButtonClosure3 : (ComposeMapModeButtonBinding) -> Unit {

    override fun invoke(binding: ComposeMapModeButtonBinding) {
        binding.disableParentClipping()
    }
}
