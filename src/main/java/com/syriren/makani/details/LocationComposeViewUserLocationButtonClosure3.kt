/*
 * Stateless callback that hands a center location button binding to disableParentClipping and
 * returns nothing.
 */
package com.syriren.makani.details

import com.syriren.makani.compose.disableParentClipping
import com.syriren.makani.databinding.CenterLocationButtonBinding

internal object LocationComposeViewUserLocationButtonClosure3 : (CenterLocationButtonBinding) -> Unit {

  override fun invoke(binding: CenterLocationButtonBinding) {
    binding.disableParentClipping()
  }
}
