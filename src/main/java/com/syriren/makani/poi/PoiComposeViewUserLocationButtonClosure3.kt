/*
 * Calls disableParentClipping on the given CenterLocationButtonBinding; being a stateless object,
 * one instance serves every call.
 */
package com.syriren.makani.poi

import com.syriren.makani.compose.disableParentClipping
import com.syriren.makani.databinding.CenterLocationButtonBinding

internal object PoiComposeViewUserLocationButtonClosure3 : (CenterLocationButtonBinding) -> Unit {
  override fun invoke(p1: CenterLocationButtonBinding) {
    p1.disableParentClipping()
  }
}
