/*
 * Suspend function that ignores its Unit input and asks the screen's view backstack to go back.
 */
package com.syriren.makani.signup

import com.syriren.makani.common.simplestack.viewBackstack

internal class SocialSignUpNameScreenSetupViewsClosure(
    private val screen: SocialSignUpNameScreen
) : suspend (Unit) -> Unit {
  override suspend fun invoke(value: Unit) {
    screen.viewBackstack.goBack()
  }
}
