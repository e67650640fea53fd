/*
 * Turns a profile refresh result into the next model: a null profile marks the load as failed,
 * otherwise the profile is stored with a view mode taken from the stored home.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.user.ProfileWithProposals
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.utils.common.Consumable

internal suspend fun GetUserHomeUseCase.fetchUserProfileResultModel(
  profile: ProfileWithProposals?,
  model: HomeMapUiModel,
): HomeMapUiModel {
  // Syncs only the first pending proposal, and waits for it before the model is built.
  profile?.pendingProposals?.firstOrNull()?.let { proposal ->
    proposalSynchronizer(proposal.proposalId)
  }

  if (profile == null) {
    return model.copy(
      profileLoadingState = LoadingState.Fail(),
    )
  }

  val viewMode = userRepository.loadProfile()
    .let { userProfile ->
      if (userProfile == null) {
        // With no stored home the view falls back to Add Home, whatever the current mode is.
        HomeViewMode.AddHome()
      } else {
        updateHomeViewMode(model.viewMode, userProfile)
      }
    }

  return model.copy(
    profileLoadingState = LoadingState.Idle,
    profileWithProposals = profile,
    invalidateHomes = Consumable(Unit),
    viewMode = viewMode,
  )
}
