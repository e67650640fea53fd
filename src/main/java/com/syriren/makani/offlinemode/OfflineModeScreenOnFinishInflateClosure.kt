/*
 * Gives the toolbar top padding equal to the system bars' top inset so its content is drawn below
 * the status bar.
 */
package com.syriren.makani.offlinemode

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative

internal object OfflineModeScreenOnFinishInflateClosure : (OfflineModeScreen, WindowInsetsCompat) -> Unit {
    override fun invoke(screen: OfflineModeScreen, windowInsetsCompat: WindowInsetsCompat) {
        // For example, a top inset of 63 px gives the toolbar a top padding of 63 px; other
        // paddings stay unchanged.
        screen.binding.toolbar.updatePaddingRelative(top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).top)
    }
}
