/*
 * Inflates a CenterLocationButtonBinding by passing the inflater, the nullable parent and the
 * attach flag unchanged to CenterLocationButtonBinding.inflate.
 */
package com.syriren.makani.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.CenterLocationButtonBinding

internal object PoiComposeViewUserLocationButtonClosure2 :
  (LayoutInflater, ViewGroup?, Boolean) -> CenterLocationButtonBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean) =
    CenterLocationButtonBinding.inflate(inflater, parent, attachToRoot)
}
