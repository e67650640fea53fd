/*
 * Predicate that is true only for the integer 6.
 */
package com.syriren.makani.signin

internal object SignInScreenOnAttachedToWindowClosure5 : (Int) -> Boolean {
    override fun invoke(it: Int) = it == 6
}
