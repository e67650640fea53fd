package com.syriren.makani.signup

import com.syriren.facebook.authorization.SocialSignUpEvent
import kotlinx.coroutines.CoroutineScope

class SocialSignUpNameScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure(
    private val screen: SocialSignUpNameScreen
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    screen.presenter(
        SocialSignUpEvent.SetFirstName(
            screen.binding.firstNameInput.editText.text.toString()))
    screen.presenter(
        SocialSignUpEvent.SetLastName(
            screen.binding.lastNameInput.editText.text.toString()))
  }
}
