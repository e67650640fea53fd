/*
 * Stateless inflater callback that builds a CenterLocationButtonBinding by passing the inflater,
 * the nullable container and attachToRoot straight to the binding's inflate.
 */
package com.syriren.makani.details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.CenterLocationButtonBinding

internal object LocationComposeViewUserLocationButtonClosure2 : (
  LayoutInflater,
  ViewGroup?,
  Boolean
) -> CenterLocationButtonBinding {

  override fun invoke(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToRoot: Boolean
  ): CenterLocationButtonBinding =
    CenterLocationButtonBinding.inflate(inflater, container, attachToRoot)
}
