/*
 * Runnable whose run sets the held MaterialButton's checked state to true, whatever it was before.
 */
package com.syriren.makani.route

import android.view.View
import com.google.android.material.button.MaterialButton

class DirectionsScreenCheckSelectedMotionTypeInlinedDoOnPreDrawClosure(
    val view: View,
    val button : MaterialButton,
) : Runnable {
    override fun run() {
        button.isChecked = true
    }
}
