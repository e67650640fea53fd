/*
 * Holds the Facebook sign-in screen state. It exposes promptMessage to the Promptable contract
 * through value and withValue, so generic prompt code can read and replace the message.
 */
package com.syriren.facebook.authorization

import com.syriren.makani.common.Promptable
import com.syriren.makani.domain.LoadingState
import com.syriren.utils.common.Consumable

internal data class SocialSignInUiModel(
  val loadingState: LoadingState = LoadingState.Idle,
  val redirectToSignUp: Consumable<Unit?> = Consumable(null),
  val promptMessage: String? = null
) : Promptable<SocialSignInUiModel, String?> {
  override val value: String?
    get() = promptMessage

  override fun withValue(value: String?): SocialSignInUiModel =
    copy(promptMessage = value)
}
