/*
 * Shows the soft keyboard for the given text input whenever it runs.
 */
package com.syriren.makani.poi

import com.google.android.material.textfield.TextInputEditText
import com.syriren.utils.android.showKeyboard

internal class ShowKeyboardRunnable(
    private val text: TextInputEditText
) : Runnable {

    override fun run() = text.showKeyboard()
}
