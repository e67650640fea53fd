/*
 * Editor-action predicate that is true only for IME_ACTION_NEXT.
 */
package com.syriren.makani.signup

import android.view.inputmethod.EditorInfo

internal object SocialSignUpNameScreenSetupViewsClosure5 : (Int) -> Boolean {

  override fun invoke(action: Int): Boolean = action == EditorInfo.IME_ACTION_NEXT
}
