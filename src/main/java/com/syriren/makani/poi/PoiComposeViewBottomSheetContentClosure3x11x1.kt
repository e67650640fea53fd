/*
 * Function object that inflates the pin details bottom view through its binding, passing inflater,
 * optional parent and attach flag straight through; one shared instance serves every call.
 */
package com.syriren.makani.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.PinDetailsBottomViewBinding

internal object PoiComposeViewBottomSheetContentClosure3x11x1 :
    (LayoutInflater, ViewGroup?, Boolean) -> PinDetailsBottomViewBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): PinDetailsBottomViewBinding {
        return PinDetailsBottomViewBinding.inflate(inflater, container, attachToParent)
    }

}
