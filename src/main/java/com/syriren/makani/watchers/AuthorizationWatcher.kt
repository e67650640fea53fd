/*
 * Reacts to login state by scheduling background work on login and resetting user and offline data
 * on logout. watch launches two independent coroutines in the given scope, each collecting the
 * logged-in state flow; one acts on LoggedIn, the other on LoggedOut.
 */
package com.syriren.makani.watchers

import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.LoggedInState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.workscheduler.WorkScheduler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class AuthorizationWatcher @Inject constructor(private val authorizationRepository: AuthorizationRepository,
                                               private val offlineModeRepository: OfflineModeRepository,
                                               private val userRepository: UserRepository,
                                               private val workScheduler: WorkScheduler
) : Watcher {


    /**
     * Collectors run until scope is cancelled; calling watch twice doubles all scheduled work.
     */
    override fun watch(scope: CoroutineScope) {
        scope.launch {
            // Repeated LoggedIn emissions in a row schedule work once; an intervening state lets
            // the next LoggedIn schedule again.
            authorizationRepository.observeLoggedInState()
                    .distinctUntilChanged()
                    .filter { it == LoggedInState.LoggedIn }
                    .collect {
                        workScheduler.scheduleProfileFetch()
                        OfflineComponent.values().forEach { component ->
                            if (offlineModeRepository.shouldSynchronize(component)) {
                                // Components are identified to the scheduler by enum name.
                                workScheduler.scheduleSynchronizeOffline(component.name)
                            }
                        }
                    }
        }

        scope.launch {
            // The first emitted state is skipped, so an initial LoggedOut triggers nothing;
            // without distinctUntilChanged, every later LoggedOut reruns the cleanup.
            authorizationRepository.observeLoggedInState()
                    .drop(1)
                    .filter { it == LoggedInState.LoggedOut }
                    .collect {
                        userRepository.syncUser()
                        offlineModeRepository.disableOffline()
                    }
        }
    }
}
