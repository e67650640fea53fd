/*
 * Moves focus to the last-name input and ignores the action id it receives.
 */
package com.syriren.makani.signup

class SignUpNameScreenSetupViewsClosure4(private val screen: SignUpNameScreen) : suspend (Int) -> Unit {
    override suspend fun invoke(p1: Int) {
        screen.binding.lastNameInput.requestFocus()
    }
}
