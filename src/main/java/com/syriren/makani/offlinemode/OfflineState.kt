/*
 * Models each offline component's state: download progress, downloaded with an optional sync time,
 * synchronizing or waiting with a time, or error.
 */
package com.syriren.makani.offlinemode

import org.threeten.bp.LocalDateTime

sealed interface OfflineState {
    data class Downloading(val progress: Int) : OfflineState
    data class Downloaded(val synchronizationDate: LocalDateTime? = null) : OfflineState
    data class Synchronizing(val synchronizationDate: LocalDateTime) : OfflineState
    data class WaitingForSynchronization(val synchronizationDate: LocalDateTime) : OfflineState
    object Error : OfflineState
}
