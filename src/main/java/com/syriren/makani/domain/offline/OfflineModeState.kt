package com.syriren.makani.domain.offline

/**
 * Represents offline mode statuses.
 */
sealed interface OfflineModeState {

    /**
     * The offline mode is disabled.
     */
    object Disabled: OfflineModeState

    /**
     * The offline mode is enabled.
     *
     * @param componentStates The state of individual components.
     * @param isAutoSynchronizationEnabled Whether the auto synchronization is enabled.
     */
    data class Enabled(
        val componentStates: Map<OfflineComponent, DownloadState>,
        val isAutoSynchronizationEnabled: Boolean,
        val shouldMigrateOfflineCategories: Boolean,
    ): OfflineModeState
}
