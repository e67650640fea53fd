/*
 * Adapts ComposeMapModeButtonBinding.inflate to a three-argument function of inflater, optional
 * parent and attach flag, so it can be passed where a binding factory is expected.
 */
package com.syriren.makani.route

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.ComposeMapModeButtonBinding

internal object EditRouteScreenBottomViewsClosure3x1 : Function3<LayoutInflater, ViewGroup?, Boolean, ComposeMapModeButtonBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        b: Boolean
    ): ComposeMapModeButtonBinding {
        return ComposeMapModeButtonBinding.inflate(layoutInflater, viewGroup, b)
    }
}
