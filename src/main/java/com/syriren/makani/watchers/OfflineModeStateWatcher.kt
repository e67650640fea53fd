/*
 * Turns offline-mode state changes into scheduled work. `watch` subscribes to the repository's
 * state flow twice: once to schedule downloads while the state is Enabled, and once to schedule
 * deletion when it becomes Disabled. Both collectors run in the caller's scope.
 */
package com.syriren.makani.watchers

import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.utils.coroutines.collectAsync
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filterIsInstance

class OfflineModeStateWatcher @Inject constructor(
    private val workScheduler: WorkScheduler,
    private val offlineModeRepository: OfflineModeRepository
)
    : Watcher {

    /**
     * On every Enabled emission, each OfflineComponent with no key in componentStates gets a
     * download scheduled under its enum name. Components already present get nothing, and any
     * component still absent is scheduled again on the next Enabled emission.
     */
    override fun watch(scope: CoroutineScope) {
        // stop every component that has no entry in the enabled state
        offlineModeRepository.observeState()
                .filterIsInstance<OfflineModeState.Enabled>()
                .collectAsync(scope) { state ->
                    OfflineComponent.values().filter { !state.componentStates.containsKey(it) }
                            .forEach { workScheduler.scheduleDownloadOffline(it.name) }
                }

        // when offline mode is disabled we stop all components
        offlineModeRepository.observeState().buffer(1).distinctUntilChanged { old, new -> old::class == new::class }
                .filterIsInstance<OfflineModeState.Disabled>()
                .collectAsync(scope) {
                    // Comparing states by class lets only changes of state kind through, so
                    // Enabled, Enabled, Disabled, Disabled schedules one delete. The first
                    // emission always passes, so a flow that starts Disabled also schedules one.
                    workScheduler.scheduleDeleteOffline()
                }
    }
}
