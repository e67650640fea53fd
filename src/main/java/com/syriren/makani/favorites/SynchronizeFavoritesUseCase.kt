/*
 * Turns each synchronize event into model updates: for a logged-in user it switches loading on,
 * refreshes the favorites, then switches loading off; for anyone else it emits nothing.
 */
package com.syriren.makani.favorites

import com.syriren.authorization.AuthorizationRepository
import com.syriren.logger.Logger
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.favorite.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Synchronizes the favorites if the user is authorized, showing a loading state meanwhile
 */
class SynchronizeFavoritesUseCase(
  private val favoritesRepository: FavoritesRepository,
  private val authorizationRepository: AuthorizationRepository
) : UseCase<FavoritePinsEvent.Synchronize, FavoritePinsUiModel> {

  override fun handle(events: Flow<FavoritePinsEvent.Synchronize>): Flow<suspend (old: FavoritePinsUiModel) -> FavoritePinsUiModel> {
    return events.transform {
      // A logged-out user gets no update at all, so the loading flag is left as it was.
      if (authorizationRepository.isLoggedIn().not()) return@transform

      emit { it.copy(isLoading = true) }

      // A failed refresh is only logged, so loading is still cleared below.
      runCatching {
        favoritesRepository.refreshFavorites()
      }.onFailure {
        Logger.i(it, message = "Favorites synchronization failed")
      }

      emit { it.copy(isLoading = false) }
    }
  }
}
