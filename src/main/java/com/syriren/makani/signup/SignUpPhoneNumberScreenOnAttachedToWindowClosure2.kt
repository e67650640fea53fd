/*
 * Predicate for editor action ids that is true only for the IME Next action.
 */
package com.syriren.makani.signup

import android.view.inputmethod.EditorInfo

internal object SignUpPhoneNumberScreenOnAttachedToWindowClosure2 : (Int) -> Boolean {
    override fun invoke(actionId: Int): Boolean = actionId == EditorInfo.IME_ACTION_NEXT
}
