/*
 * Inflates the contact details layout and returns its binding, adding the view to the container
 * only when attachToParent is true.
 */
package com.syriren.makani.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.R
import com.syriren.makani.databinding.PoiContactDetailsBinding

internal object PoiComposeViewContactInfoClosure : (LayoutInflater, ViewGroup?, Boolean) -> PoiContactDetailsBinding {
  override fun invoke(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean
  ): PoiContactDetailsBinding {
    // Inflation never attaches, so the view is added only by the next step.
    val view = inflater.inflate(R.layout.poi_contact_details, container, false)
    // A true flag needs a non-null container, or the !! below throws.
    if (attachToParent)
      container!!.addView(view)
    return PoiContactDetailsBinding.bind(view)
  }
}
