/*
 * Backs the offline-mode repository with the offline-mode store. Turning offline mode on or off
 * writes to the store and then logs an analytics event. Reads either pass the store's flow
 * straight through or take its current value with first(). shouldSynchronize combines a
 * component's download state with the injected clock to decide whether that component is due for
 * synchronization.
 */
package com.syriren.makani.infrastructure.offline

import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.store.offline.OfflineModeStore
import kotlinx.coroutines.flow.first
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class OfflineModeRepositoryImpl(private val store: OfflineModeStore, private val clock: Clock) : OfflineModeRepository {

    override fun observeState() = store.observeOfflineMode()

    override suspend fun disableOffline() {
        store.disableOfflineMode()
        // The event is logged only after the store write returns, so a write that throws logs no
        // event.
        Analytics.instance.log(AnalyticsEvent.DisableOfflineMode)
    }

    override suspend fun enableOffline() {
        store.enableOfflineMode()
        Analytics.instance.log(AnalyticsEvent.EnableOfflineMode)
    }

    /**
     * Enabling a component records it in the store as Downloading with progress 0.
     */
    override suspend fun enableComponent(component: OfflineComponent) =
        store.updateDownloadState(component, DownloadState.Downloading(0))

    override fun observeDownloadState(component: OfflineComponent) = store.observeComponent(component)

    override suspend fun setAutoSynchronizationEnabled(isEnabled: Boolean) =
        store.setAutoSynchronizationState(isEnabled)

    override suspend fun shouldSynchronize(component: OfflineComponent): Boolean {
        val state = store.observeOfflineMode().first()

        return when (state) {
            // Nothing is synchronized while the offline mode is disabled.
            is OfflineModeState.Disabled -> false
            is OfflineModeState.Enabled -> {
                val downloadState = state.componentStates[component]
                val synchronizationState =
                    (
                        downloadState as?
                            DownloadState.Downloaded
                        )?.synchronizationState
                // A component is due once a full day has passed since its last sync, measured by
                // the injected clock. For example, a sync at 10:00 Monday is due from 10:00
                // Tuesday. A component that is missing, not Downloaded, or has no last-sync time
                // counts as not due.
                val isCategorySynchronizable =
                    synchronizationState?.lastSynchronized?.plus(1L, ChronoUnit.DAYS)?.let { it <= Instant.now(clock) } ?: false
                // Even when due, sync also needs auto-synchronization turned on, or a pending
                // category migration for Places only.
                isCategorySynchronizable &&
                    (
                        state.isAutoSynchronizationEnabled ||
                            (state.shouldMigrateOfflineCategories && component == OfflineComponent.Places)
                        )
            }
        }
    }

    override suspend fun getState(): OfflineModeState = store.observeOfflineMode().first()
}
