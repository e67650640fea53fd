/*
 * Sends each text value it receives to the presenter as a last-name event.
 */
package com.syriren.makani.signup

import com.syriren.signup.NameEvent

class SignUpNameScreenSetupViewsClosure5(private val screen: SignUpNameScreen) : suspend (String) -> Unit {
    override suspend fun invoke(p1: String) {
        screen.presenter.sendEvents(NameEvent.SetLastName(p1))
    }
}
