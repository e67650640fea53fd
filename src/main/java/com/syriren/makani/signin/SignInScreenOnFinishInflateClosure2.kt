/*
 * Insets callback that keeps the screen's start and end padding. It sets the top padding from the
 * top of d called with the system-bars type, and the bottom padding from
 * getImeAndSystemBarsInsets.
 */
package com.syriren.makani.signin

import androidx.core.view.WindowInsetsCompat
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets

internal object SignInScreenOnFinishInflateClosure2 : (SignInScreen, WindowInsetsCompat) -> Unit {

    override fun invoke(
        view: SignInScreen,
        insets: WindowInsetsCompat
    ) {
        view.setPaddingRelative(
            view.paddingStart,
            insets.d(WindowInsetsCompat.Type.systemBars()).top,
            view.paddingEnd,
            insets.getImeAndSystemBarsInsets().bottom
        )
    }
}
