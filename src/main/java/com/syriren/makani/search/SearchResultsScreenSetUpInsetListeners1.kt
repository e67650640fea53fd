/*
 * Pads the top of a BackgroundToggableFrameLayout by the system bars' top inset, keeping its other
 * padding unchanged.
 */
package com.syriren.makani.search

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import com.syriren.makani.common.view.BackgroundToggableFrameLayout

internal val topInsetListener: BackgroundToggableFrameLayout.(WindowInsetsCompat) -> Unit = {
    updatePaddingRelative(top = it.getInsets(
            WindowInsetsCompat.Type.systemBars()).top)
}
