/*
 * Turns retry events and login-state changes into model updates: the two streams are merged, and
 * transformLatest restarts handling on each new element, so work for an older element is
 * cancelled. fetchUserProfile emits a pending step, then the result step, then steps for later
 * user changes, while clearUserProfile emits a single reset. updateHomeViewMode fits a newly
 * loaded home into the current view mode.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.user.ProposalId
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.home.presenter.RetryEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

internal class GetUserHomeUseCase(
  internal val userRepository: UserRepository,
  internal val authorizationRepository: AuthorizationRepository,
  internal val proposalSynchronizer: suspend (ProposalId) -> Any?,
) : MapEventUseCase<RetryEvent> {
  override fun transform(flow: Flow<RetryEvent>): Flow<suspend (HomeMapUiModel) -> HomeMapUiModel> {
    return listOf(
        GetUserHomeUseCaseTransformInlinedMapClosure(GetUserHomeUseCaseTransformInlinedFilterClosure(flow), this),
        authorizationRepository.isUserLoggedInChanges(),
      )
      .merge()
      .transformLatest(GetUserHomeUseCaseTransformInlinedFlatMapLatestClosure(this))
  }

  internal fun fetchUserProfile(): Flow<suspend (HomeMapUiModel) -> HomeMapUiModel> =
    flow(GetUserHomeUseCaseFetchUserProfileClosure2(this))

  internal fun clearUserProfile(): Flow<suspend (HomeMapUiModel) -> HomeMapUiModel> =
    flow(GetUserHomeUseCaseClearUserProfileClosure2())

  /** Puts the freshly loaded user home into the current view mode. */
  internal fun updateHomeViewMode(
    current: HomeViewMode,
    home: Home,
  ): HomeViewMode {
    return when {
      // Matches only when a home is selected and its id equals the new home's id, and a null
      // selection falls through to the next branch. Example: a selected id equal to home.id
      // replaces both userHome and selectedHome, while a different id replaces userHome alone.
      current is HomeViewMode.MyHome && current.selectedHome?.id?.let { it == home.id } == true -> {
        current.copy(userHome = home, selectedHome = home)
      }

      current is HomeViewMode.MyHome -> {
        current.copy(userHome = home)
      }

      // A view that is adding a new home keeps its mode untouched.
      current is HomeViewMode.AddNewHome -> {
        current
      }

      else -> {
        // Any other mode, such as Add Home, switches to My Home with nothing selected.
        HomeViewMode.MyHome(userHome = home, selectedHome = null)
      }
    }
  }
}
