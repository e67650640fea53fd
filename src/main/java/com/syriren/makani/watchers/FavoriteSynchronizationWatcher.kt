/*
 * Schedules favorite synchronization work in three cases: once at start if the user is logged in
 * and syncFavorites returns true, after favorite values rise and then stay quiet for syncDelay
 * while logged in, and each time the user logs in. All three sources are mapped to Unit and
 * merged, and every emission calls scheduleFavoriteSynchronization. The work runs in a coroutine
 * launched in the caller's scope, so watch returns at once.
 */
package com.syriren.makani.watchers

import arrow.core.None
import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.LoggedInState
import com.syriren.makani.common.filterWithPrevious
import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.workscheduler.WorkScheduler
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Each new rising value restarts this wait, so a burst of changes schedules one sync.
 */
internal val syncDelay = 30.seconds

internal class FavoriteSynchronizationWatcher @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val authorizationRepository: AuthorizationRepository,
    private val workScheduler: WorkScheduler,
) : Watcher {
    override fun watch(scope: CoroutineScope) {
        scope.launch {
            val userActionChangesFlow = favoritesRepository.observeAll().filterWithPrevious(None) { previous, current ->
                previous < current
            }

            // If rises come at 0s, 10s and 20s, one emission follows at 50s; a value of zero or a
            // logged-out user is dropped before the timer starts.
            val debouncedChanged = userActionChangesFlow
                .filter { it > 0 && authorizationRepository.isLoggedIn() }
                .debounce(syncDelay)

            val userLoggedIn = authorizationRepository.observeLoggedInState()
                .drop(1) /* We skip the first one here as we are only interested in the moments
                             where user logs in.
                          */
                .filter { it == LoggedInState.LoggedIn }

            // The values are discarded so both flows share the Unit type that merge needs.
            merge(debouncedChanged.map { }, userLoggedIn.map { })
                .onStart {
                    // The start-up sync runs before either merged flow is collected.
                    if (authorizationRepository.isLoggedIn()) {
                        if (favoritesRepository.syncFavorites()) {
                            emit(Unit)
                        }
                    }
                }
                .collect {
                    workScheduler.scheduleFavoriteSynchronization()
                }
        }
    }
}
