/*
 * Persists offline-mode and app configuration in two DataStore instances obtained from the
 * Context, one holding OfflineConfiguration and the other AppConfiguration. Setters run
 * read-modify-write transforms through updateData, and observers wrap each store's data flow to
 * turn stored values into domain types. updateDownloadState rebuilds the per-component state list
 * and recomputes the downloaded and error flags in the same transform, so the flags always match
 * the list it writes. Some writers first read the current value with first() and skip the write
 * when nothing would change.
 */
package com.syriren.makani.store.android

import android.content.Context
import androidx.datastore.core.DataStore
import com.syriren.makani.domain.configuration.AppVersion
import com.syriren.makani.domain.configuration.MapMode
import com.syriren.makani.domain.offline.DownloadState as DomainDownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.store.offline.AppConfigurationStore
import com.syriren.makani.store.offline.OfflineModeHintStore
import com.syriren.makani.store.offline.OfflineModeStore
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.threeten.bp.Instant

class AndroidStore(
    context: Context,
) : OfflineModeHintStore,
    OfflineModeStore,
    AppConfigurationStore {
    /**
     * Both stores are read once at construction, and every method reads and writes through these
     * two fields.
     */
    val offlineStore: DataStore<OfflineConfiguration> = context.offlineDataStore
    val appConfigStore: DataStore<AppConfiguration> = context.appConfigStore

    override suspend fun setAppVersion(version: AppVersion) {
        // Wraps the stored minAppVersion in AppVersion and compares it with the requested version,
        // so an unchanged version causes no write.
        if (AppVersion(appConfigStore.data.first().minAppVersion) != version) {
            appConfigStore.updateData(AndroidStoreUpdateMinAppVersionClosure2(version))
        }
    }

    override suspend fun setMapMode(mode: MapMode) {
        // The when covers only Default and Satellite, so any new domain map mode needs a matching
        // branch here.
        appConfigStore.updateData {
            it.copy(
                mapMode =
                    when (mode) {
                        MapMode.Default -> AppConfiguration.MapMode.DEFAULT
                        MapMode.Satellite -> AppConfiguration.MapMode.SATELLITE
                    },
            )
        }
    }

    override suspend fun setLastUpdated(instant: Instant) {
        appConfigStore.updateData(AndroidStoreSetLastFavoritesSynchronizationClosure2(instant))
    }

    override suspend fun setAutoSynchronizationState(enabled: Boolean) {
        offlineStore.updateData(AndroidStoreSetAutoSynchronizationStateClosure2(enabled))
    }

    override fun observeAppVersion(): Flow<AppVersion?> = AndroidStoreMinAppVersionInlinedMapClosure(appConfigStore.data)

    override fun observeOfflineMode(): Flow<OfflineModeState> = AndroidStoreOfflineStateInlinedMapClosure(offlineStore.data, this)

    /**
     * filterNotNull drops null results from the mapping, so a subscriber receives nothing for this
     * component until a state can be produced for it.
     */
    override fun observeComponent(component: OfflineComponent): Flow<DomainDownloadState> =
        AndroidStoreGetDownloadStateInlinedMapClosure(
            AndroidStoreGetDownloadStateInlinedFilterIsInstanceClosure(observeOfflineMode()),
            component,
        ).filterNotNull()

    /**
     * distinctUntilChanged suppresses repeated equal modes, for example when a different
     * AppConfiguration field is written.
     */
    override fun observeMapMode(): Flow<MapMode> = AndroidStoreMapModeInlinedMapClosure(appConfigStore.data, this).distinctUntilChanged()

    override fun observeHint(): Flow<Boolean> = AndroidStoreIsOfflineHintVisibleInlinedMapClosure(offlineStore.data, this)

    override suspend fun updateDownloadState(
        component: OfflineComponent,
        downloadState: DomainDownloadState,
    ) {
        // While offline mode is disabled, the stored configuration is returned unchanged, so any
        // download progress reported then is discarded.
        offlineStore.updateData { store ->
            if (!store.isEnabled) return@updateData store
            val component = component.toElementType()
            val existingComponent = store.states.find { it.type == component }
            // Removes the existing entry for this component so the list keeps at most one entry
            // per type; if there is no entry, the list is used as it is.
            val currentStates = existingComponent?.let { store.states - it } ?: store.states

            val newState =
                when (downloadState) {
                    is DomainDownloadState.Error ->
                        OfflineConfiguration.ElementState(
                            type = component,
                            state = DownloadState.ERROR,
                        )
                    is DomainDownloadState.Downloading ->
                        OfflineConfiguration.ElementState(
                            type = component,
                            state = DownloadState.DOWNLOADING,
                            progress = downloadState.progress,
                        )
                    is DomainDownloadState.Downloaded ->
                        OfflineConfiguration.ElementState(
                            type = component,
                            state = DownloadState.DOWNLOADED,
                            synchronizationState =
                                downloadState
                                    .synchronizationState
                                    ?.toStoredSynchronizationState(),
                        )
                }
            // The new entry is appended at the end, so list order follows update order rather than
            // component order.
            val newStates = currentStates + newState

            // showOfflineDownloaded is true only if every entry, the new one included, is
            // DOWNLOADED: MAP DOWNLOADED plus PLACES DOWNLOADING gives false. showOfflineError
            // depends only on this call, so any non-error update clears it.
            store.copy(
                showOfflineDownloaded = newStates.all { it.state == DownloadState.DOWNLOADED },
                states = newStates,
                showOfflineError = downloadState == DomainDownloadState.Error,
            )
        }
    }

    /**
     * The value is stored in epoch seconds, so any sub-second part of an instant is lost on the
     * round trip.
     */
    override suspend fun getLastUpdated(): Instant =
        appConfigStore.data
            .first()
            .lastFavoritesSynchronization
            .let(Instant::ofEpochSecond)

    override suspend fun hideOfflineProgress() {
        offlineStore.updateData(AndroidStoreHideOfflineProgressClosure2())
    }
    override suspend fun getDeviceId(): String =
        appConfigStore.data
            .first()
            .deviceId
            .let {
                // ifBlank creates and stores a new id only when the stored id is empty or
                // whitespace; later calls return the stored value.
                it.ifBlank { initializeDeviceId() }
            }

    private suspend fun initializeDeviceId(): String {
        val uuid = UUID.randomUUID().toString()
        // The id is written before it is returned, so the next getDeviceId reads it back instead
        // of creating another.
        appConfigStore.updateData(AndroidStoreInitializeDeviceIdClosure2(uuid))
        return uuid
    }

    override suspend fun dismissHint() {
        offlineStore.updateData(AndroidStoreSkipOfflineHintClosure2())
    }

    override suspend fun disableOfflineMode() {
        // Returns early when offline mode is already disabled, which avoids a needless write.
        if (!isLastStateEnabled()) return
        offlineStore.updateData(AndroidStoreDisableOfflineModeClosure2())
    }

    override suspend fun hideOfflineDownloadedHint() {
        offlineStore.updateData(AndroidStoreHideOfflineDownloadedHintClosure2())
    }

    override suspend fun enableOfflineMode() {
        // Returns early when offline mode is already enabled, which avoids a needless write.
        if (isLastStateEnabled()) return
        offlineStore.updateData(AndroidStoreEnableOfflineModeClosure2())
    }

    override suspend fun hideErrorHint() {
        offlineStore.updateData(AndroidStoreHideErrorHintClosure2())
    }

    override suspend fun categoriesMigrationCompleted() {
        offlineStore.updateData(AndroidStoreCategoriesMigrationCompletedClosure2())
    }

    private suspend fun isLastStateEnabled(): Boolean = offlineStore.data.first().isEnabled

    /**
     * True when at least one entry has the given state, and false for an empty list.
     */
    internal fun hasElementWithState(configuration: OfflineConfiguration, state: DownloadState): Boolean =
        configuration.states.any { it.state == state }

    private fun com.syriren.makani.domain.offline.SynchronizationState.toStoredSynchronizationState() =
        OfflineConfiguration.SynchronizationState(version, lastSynchronized.epochSecond)

    private fun OfflineComponent.toElementType(): OfflineConfiguration.ElementType =
        when (this) {
            OfflineComponent.Map -> OfflineConfiguration.ElementType.MAP
            OfflineComponent.Places -> OfflineConfiguration.ElementType.PLACES
            OfflineComponent.Routing -> OfflineConfiguration.ElementType.ROUTING
        }
}
