/*
 * Inflates the place info layout and returns its binding, in the same call shape as a generated
 * binding inflate.
 */
package com.syriren.makani.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.R
import com.syriren.makani.databinding.PoiPlaceInfoBinding

internal object PoiComposeViewPlaceInfoClosure : (LayoutInflater, ViewGroup?, Boolean) -> PoiPlaceInfoBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): PoiPlaceInfoBinding {
        // Inflating unattached returns the layout root for bind; when attaching is asked for, a
        // null container throws.
        val view = inflater.inflate(R.layout.poi_place_info, container, false)
        if (attachToRoot) container!!.addView(view)
        return PoiPlaceInfoBinding.bind(view)
    }
}
