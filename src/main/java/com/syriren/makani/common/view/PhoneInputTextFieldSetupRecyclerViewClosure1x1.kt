/*
 * Handles a phone code picked from the list. It writes the code's dial code into the field's dial
 * code view, formatted through the phoneCode string resource. It then closes the picker dialog and
 * brings up the keyboard on the field's input.
 */
package com.syriren.makani.common.view

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syriren.makani.common.PhoneCode
import com.syriren.makani.common.R
import com.syriren.utils.android.showKeyboard

internal class PhoneInputTextFieldSetupRecyclerViewClosure1x1(
  private val phoneInputTextField: PhoneInputTextField,
  private val recyclerView: RecyclerView,
  private val dialog: AlertDialog
) : (PhoneCode) -> Unit {
  override fun invoke(code: PhoneCode) {
    phoneInputTextField.binding.dialCodeView.text = recyclerView.resources
      .getString(
        R.string.phoneCode,
        code.dialCode.toString()
      )
    dialog.dismiss()
    phoneInputTextField.binding.input.let { editText ->
      showKeyboard(editText)
      editText
    }
  }
}
