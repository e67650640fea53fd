/*
 * Immutable profile menu state; every field has a default, so ProfileMenuUiModel() yields a
 * logged-out, idle menu without a profile.
 */
package com.syriren.profile.presenter

import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.user.Profile

data class ProfileMenuUiModel(
    val isLoggedIn: Boolean = false,
    val isFeedbackEnabled: Boolean = false,
    val profile: Profile? = null,
    val loadingState: LoadingState = LoadingState.Idle,
)
