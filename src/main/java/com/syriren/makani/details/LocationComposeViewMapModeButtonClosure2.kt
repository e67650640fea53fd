/*
 * Wraps ComposeMapModeButtonBinding.inflate as a function value that takes an inflater, an
 * optional parent and an attach flag.
 */
package com.syriren.makani.details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.ComposeMapModeButtonBinding

internal object LocationComposeViewMapModeButtonClosure2 : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> ComposeMapModeButtonBinding {
    /**
     * Forwards the three arguments unchanged and returns the new binding.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ComposeMapModeButtonBinding = ComposeMapModeButtonBinding.inflate(
        p1,
        p2,
        p3
    )
}
