/*
 * Reacts to clicks on an input text field, either switching its password masking or giving its
 * input focus from touch.
 */
package com.syriren.makani.common.view

import android.text.method.PasswordTransformationMethod
import android.view.View

class InputTextFieldClickListener(private val field: InputTextField, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 toggles password visibility, any other kind focuses the input
        when (kind) {
            0 -> {
                // Saved so the cursor lands back in place after the swap; negative means no
                // selection.
                val selection = field.input.selectionEnd
                field.input.transformationMethod =
                    if (field.isPasswordHidden()) null else PasswordTransformationMethod.getInstance()
                if (selection >= 0) field.input.setSelection(selection)
            }
            else -> field.input.requestFocusFromTouch()
        }
    }
}
