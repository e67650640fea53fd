/*
 * Sets the bottom sheet layout's bottom padding to the bottom value of d for the system-bar type,
 * leaving its start, top and end padding unchanged.
 */
package com.syriren.makani.details

import androidx.core.view.WindowInsetsCompat
import com.syriren.makani.common.view.BottomSheetLinearLayout

internal object DetailsScreenSetupLoadingBottomSheetClosure1x2 :
  (BottomSheetLinearLayout, WindowInsetsCompat) -> Unit {

  override fun invoke(v: BottomSheetLinearLayout, ins: WindowInsetsCompat) {
    val bottom = ins.d(WindowInsetsCompat.Type.systemBars()).bottom
    v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, bottom)
  }

}
