/*
 * Handles inset changes on the screen and posts a scroll-to-next-button task while the keyboard
 * takes extra bottom space.
 */
package com.syriren.makani.signup

import androidx.core.view.WindowInsetsCompat
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets

internal object SignUpPhoneNumberScreenOnFinishInflateClosure : (SignUpPhoneNumberScreen, WindowInsetsCompat) -> Unit {
    override fun invoke(screen: SignUpPhoneNumberScreen, insets: WindowInsetsCompat) {
        val ime = insets.getImeAndSystemBarsInsets()
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // For example, a bottom of 840 against 120 posts the task, but equal bottoms such as 120
        // and 120 do not.
        if (ime.bottom > systemBars.bottom) {
            screen.post(ScrollToNextButtonTask(screen))
        }
    }
}
