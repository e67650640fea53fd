/*
 * Resets the model when the profile is cleared: loading goes idle, profile data is dropped, a
 * one-shot home invalidation is raised and Add Home shows.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.LoadingState
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.utils.common.Consumable

internal fun clearUserProfileModel(model: HomeMapUiModel): HomeMapUiModel {
  return model.copy(
    profileLoadingState = LoadingState.Idle,
    profileWithProposals = null,
    invalidateHomes = Consumable(Unit),
    viewMode = HomeViewMode.AddHome(),
  )
}
