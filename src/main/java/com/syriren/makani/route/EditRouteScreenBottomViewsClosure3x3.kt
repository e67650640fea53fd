/*
 * Adapts CenterLocationButtonBinding.inflate to a three-argument function of inflater, optional
 * parent and attach flag, so it can be passed where a binding factory is expected.
 */
package com.syriren.makani.route

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.CenterLocationButtonBinding

internal object EditRouteScreenBottomViewsClosure3x3 : Function3<LayoutInflater, ViewGroup?, Boolean, CenterLocationButtonBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        b: Boolean
    ): CenterLocationButtonBinding {
        return CenterLocationButtonBinding.inflate(layoutInflater, viewGroup, b)
    }
}
