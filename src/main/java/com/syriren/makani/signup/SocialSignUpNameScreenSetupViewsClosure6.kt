/*
 * Suspending callback that ignores its integer argument and moves focus to the last-name input.
 */
package com.syriren.makani.signup

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal class SocialSignUpNameScreenSetupViewsClosure6(
    private val screen: SocialSignUpNameScreen
) : suspend (Int) -> Unit {

  override suspend fun invoke(p1: Int) {
    screen.binding.lastNameInput.requestFocus()
  }
}
