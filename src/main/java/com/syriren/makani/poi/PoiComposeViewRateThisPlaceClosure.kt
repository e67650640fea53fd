/*
 * Stateless function object that inflates the rate-this-place view binding, passing the inflater,
 * parent and attach flag straight to the generated inflate method.
 */
package com.syriren.makani.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.PoiRateThisPlaceBinding

internal object PoiComposeViewRateThisPlaceClosure : (LayoutInflater, ViewGroup, Boolean) -> PoiRateThisPlaceBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PoiRateThisPlaceBinding {
        return PoiRateThisPlaceBinding.inflate(inflater, parent, attachToParent)
    }
}
