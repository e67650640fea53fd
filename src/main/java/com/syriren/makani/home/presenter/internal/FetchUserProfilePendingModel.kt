/*
 * Marks the profile as loading and leaves every other field of the model unchanged.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.LoadingState
import com.syriren.makani.home.presenter.HomeMapUiModel

internal fun fetchUserProfilePendingModel(model: HomeMapUiModel): HomeMapUiModel {
  return model.copy(
    profileLoadingState = LoadingState.Pending,
  )
}
