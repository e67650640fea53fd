/*
 * Stateless singleton that exposes NavigationInfoBinding.inflate as a three-argument function
 * value, passing arguments through unchanged; attachToParent decides whether the inflated view is
 * added to group.
 */
package com.syriren.makani.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.databinding.NavigationInfoBinding

/** Inflater function that creates a [NavigationInfoBinding] from an layout. */
internal object NavigationDirectionsScreenNavigationInfoClosure :
  (LayoutInflater, ViewGroup?, Boolean) -> NavigationInfoBinding {
  override fun invoke(
    inflater: LayoutInflater,
    group: ViewGroup?,
    attachToParent: Boolean
  ): NavigationInfoBinding {
    return NavigationInfoBinding.inflate(
      inflater,
      group,
      attachToParent
    )
  }

}
