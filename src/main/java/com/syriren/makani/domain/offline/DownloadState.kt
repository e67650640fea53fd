/*
 * A component download is either failed, in progress with a progress value, or downloaded.
 */
package com.syriren.makani.domain.offline

sealed interface DownloadState {

    object Error: DownloadState

    data class Downloading(
        val progress: Int,
    ): DownloadState

    data class Downloaded(
        val synchronizationState: SynchronizationState?,
    ): DownloadState
}
