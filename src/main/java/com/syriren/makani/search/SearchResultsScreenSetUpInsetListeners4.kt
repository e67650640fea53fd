/*
 * Pads a FrameLayout's bottom by the system bars' bottom inset, exactly like frameInsetListener,
 * and keeps its other padding.
 */
package com.syriren.makani.search

import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative

internal val secondFrameInsetListener: FrameLayout.(WindowInsetsCompat) -> Unit = {
    updatePaddingRelative(
        bottom = it.getInsets(
            WindowInsetsCompat.Type.systemBars()
        ).bottom
    )
}
