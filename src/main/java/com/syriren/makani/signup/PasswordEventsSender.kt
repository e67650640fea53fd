/*
 * Reads the screen's two password fields as text and sends each, one after the other, as an event
 * to the screen's presenter.
 */
package com.syriren.makani.signup

import com.syriren.signup.PasswordEvent

class PasswordEventsSender(private val screen: SignUpPasswordScreen) {
    suspend fun send() {
        val presenter = screen.presenter
        presenter.sendEvents(PasswordEvent.SetPassword(screen.binding.confirmPasswordInput.input.text.toString()))
        presenter.sendEvents(PasswordEvent.SetConfirmPassword(screen.binding.passwordInput.input.text.toString()))
    }
}
