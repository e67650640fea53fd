/*
 * Applies a newly received profile to the home map UI model as a suspend reducer. The profile is
 * swapped into the existing profile-with-proposals, which stays null if absent. When the home
 * differs from the previous one, the reducer issues a new invalidate-homes signal and recomputes
 * the view mode; otherwise the view mode is kept.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.user.Profile
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.utils.common.Consumable

internal class ProfileUpdate(
   private val profile: Profile,
   private val useCase: GetUserHomeUseCase
) : suspend (HomeMapUiModel) -> HomeMapUiModel {
   override suspend fun invoke(model: HomeMapUiModel): HomeMapUiModel {
      // If the model has no profile yet, the previous home reads as null, so a profile with a
      // non-null home counts as a change.
      val homeChanged = model.profileWithProposals?.profile?.home != profile.home
      val profileWithProposals = model.profileWithProposals?.copy(profile = profile)
      // A new Consumable is created for each change, and an unchanged home passes the existing one
      // through.
      val invalidateHomes = if (homeChanged) Consumable(Unit) else model.invalidateHomes

      if (!homeChanged) {
         return model.copy(
            invalidateHomes = invalidateHomes,
            profileWithProposals = profileWithProposals,
            viewMode = model.viewMode,
         )
      }

      // A changed home is reloaded; without one the user is asked to add a home
      val home: Home? = useCase.userRepository.loadProfile()
      val viewMode = home?.let { useCase.updateHomeViewMode(model.viewMode, it) } ?: HomeViewMode.AddHome()

      return model.copy(
         invalidateHomes = invalidateHomes,
         profileWithProposals = profileWithProposals,
         viewMode = viewMode,
      )
   }
}
