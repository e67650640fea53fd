/*
 * Returns true only for the value 6, false for every other Int.
 */
package com.syriren.makani.signup

internal object IsSixDigitsPredicate : (Int) -> Boolean {
  override fun invoke(it: Int): Boolean = it == 6
}
