/*
 * Turns favorite-pin events into UI models: each use case maps the shared event flow to a flow of
 * state-changing functions, and these are merged and applied in turn to one running model.
 */
package com.syriren.makani.favorites

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.DebounceDuration
import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

/**
 * The debounce duration reaches only the search use case.
 */
class FavoritePinsPresenter @Inject constructor(
    favoritesRepository: FavoritesRepository,
    authorizationRepository: AuthorizationRepository,
    @DebounceDuration debounceDuration: Duration,
) : Presenter<FavoritePinsEvent, FavoritePinsUiModel>() {

    // Each use case is fed only the events of its own input type.
    private val useCases = listOf<(Flow<FavoritePinsEvent>) -> Flow<suspend (FavoritePinsUiModel) -> FavoritePinsUiModel>>(
        SearchFavoritesUseCase(favoritesRepository, debounceDuration).let { useCase -> { useCase.handle<FavoritePinsEvent.Search, FavoritePinsUiModel>(it) } },
        RemoveFavoriteUseCase(favoritesRepository).let { useCase -> { useCase.handle<FavoritePinsEvent.Remove, FavoritePinsUiModel>(it) } },
        SynchronizeFavoritesUseCase(favoritesRepository, authorizationRepository).let { useCase -> { useCase.handle<FavoritePinsEvent.Synchronize, FavoritePinsUiModel>(it) } },
        SignInChangesUseCase(authorizationRepository)::handle
    )

    override fun transform(events: Flow<FavoritePinsEvent>): Flow<FavoritePinsUiModel> {
        // runningFold first emits the default FavoritePinsUiModel before any event, then each
        // reducer's result in the order the merged flows deliver them; distinctUntilChanged drops
        // results equal to the previous model, so no-op reducers cause no emission.
        return useCases
            .map { it(events) }
            .merge()
            .runningFold(FavoritePinsUiModel()) { model, reducer -> reducer(model) }
            .distinctUntilChanged()
    }
}
