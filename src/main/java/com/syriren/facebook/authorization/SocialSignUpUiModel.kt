/*
 * Sign-up screen state: loading state, validated first and last names, and an optional prompt
 * message exposed to Promptable through value and withValue.
 */
package com.syriren.facebook.authorization

import com.syriren.makani.common.Promptable
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.domain.LoadingState

internal data class SocialSignUpUiModel(
    val loadingState: LoadingState,
    val firstName: Validated<String>,
    val lastName: Validated<String>,
    val promptMessage: String?
) : Promptable<SocialSignUpUiModel, String> {

    override val value: String? get() = promptMessage

    /**
     * Computed in the constructor, so every copy recomputes it and it always matches the names.
     */
    val valid = firstName.isValid && lastName.isValid

    override fun withValue(value: String?): SocialSignUpUiModel = copy(promptMessage = value)

    // The names are masked so they never end up in logs.
    override fun toString(): String =
        "SocialSignUpUiModel(loadingState=$loadingState, firstName=\u2588\u2588, lastName=\u2588\u2588, promptMessage=$promptMessage)"
}
