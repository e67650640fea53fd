/*
 * Inflates the map mode button through its generated binding, passing container and attachToRoot
 * straight through instead of attaching the view by hand.
 */
package com.syriren.makani.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.ComposeMapModeButtonBinding

internal object PoiComposeViewMapModeButtonClosure2 : (LayoutInflater, ViewGroup?, Boolean) -> ComposeMapModeButtonBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ) = ComposeMapModeButtonBinding.inflate(inflater, container, attachToRoot)
}
