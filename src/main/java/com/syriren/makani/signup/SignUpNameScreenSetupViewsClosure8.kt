/*
 * Fires the next button's click handler and ignores the action id it receives.
 */
package com.syriren.makani.signup

class SignUpNameScreenSetupViewsClosure8(private val screen: SignUpNameScreen) : suspend (Int) -> Unit {
    override suspend fun invoke(p1: Int) {
        screen.binding.next.performClick()
    }
}
