package com.syriren.makani.watchers

import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.offlinemode.FakeOfflineModeRepository
import com.syriren.makani.offlinemode.RecordingWorkScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test

class OfflineModeStateWatcherTest {

    @Test
    fun `enabling downloads the parts not yet there, disabling deletes the offline data once`() {
        val repository = FakeOfflineModeRepository(OfflineModeState.Enabled(emptyMap(), true, false))
        val scheduler = RecordingWorkScheduler()
        val scope = CoroutineScope(Dispatchers.Unconfined + Job())

        OfflineModeStateWatcher(scheduler, repository).watch(scope)
        assertEquals(listOf("download Map", "download Places", "download Routing"), scheduler.scheduled)

        scheduler.scheduled.clear()
        repository.state.value = OfflineModeState.Enabled(
            mapOf(OfflineComponent.Map to DownloadState.Downloading(10), OfflineComponent.Places to DownloadState.Error),
            true, false
        )
        assertEquals(listOf("download Routing"), scheduler.scheduled)

        scheduler.scheduled.clear()
        repository.state.value = OfflineModeState.Disabled
        repository.state.value = OfflineModeState.Enabled(emptyMap(), false, false)
        repository.state.value = OfflineModeState.Disabled
        assertEquals(
            listOf("delete", "download Map", "download Places", "download Routing", "delete"),
            scheduler.scheduled
        )
        scope.cancel()
    }
}
