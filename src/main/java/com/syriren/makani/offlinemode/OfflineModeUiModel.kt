/*
 * Immutable screen state; by default offline mode is off, auto-synchronization is on and no
 * component has a state.
 */
package com.syriren.makani.offlinemode

import com.syriren.makani.domain.offline.OfflineComponent

data class OfflineModeUiModel(
    val isOfflineModeEnabled: Boolean = false,
    val isAutoSynchronizationEnabled: Boolean = true,
    val offlineStates: Map<OfflineComponent, OfflineState> = emptyMap()
)
