/*
 * Returns true only for the value 2, false for every other Int.
 */
package com.syriren.makani.signup

internal object IsTwoPredicate : (Int) -> Boolean {
  override fun invoke(it: Int): Boolean = it == 2
}
