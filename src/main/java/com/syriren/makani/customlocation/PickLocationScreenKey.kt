/*
 * Describes the pick-location navigation key, which carries the stop index, search source and
 * shared-presenter key, and names its layout and transition handler.
 */
package com.syriren.makani.customlocation

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.route.SearchStopScreenKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code that lets the key be stored in saved navigation state.
 */
@Parcelize
data class PickLocationScreenKey(
  val stopIndex: Int,
  val source: SearchStopScreenKey.Source,
  val presenterKey: String
) : MakaniViewKey {
  override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
  override fun layout(): Int = R.layout.activity_pick_location
}
