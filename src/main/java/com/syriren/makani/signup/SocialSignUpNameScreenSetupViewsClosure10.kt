/*
 * Ignores the incoming Int and simulates a click on the screen's next button.
 */
package com.syriren.makani.signup

internal class SocialSignUpNameScreenSetupViewsClosure10(
    private val screen: SocialSignUpNameScreen
) : suspend (Int) -> Unit {
  override suspend fun invoke(value: Int) {
    screen.binding.next.performClick()
  }
}
