package com.syriren.makani.main.internal

import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeHintRepository
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.main.MainUiModel
import com.syriren.makani.main.OfflineEvent
import com.syriren.makani.main.OfflineHintMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import org.threeten.bp.Duration

class OfflineModeUseCaseTest {
    private val hint = MutableStateFlow(true)
    private val state = MutableStateFlow<OfflineModeState>(OfflineModeState.Disabled)

    private val hintRepository = object : OfflineModeHintRepository {
        override fun observeHint() = hint
        override suspend fun readHint() = hint.value
        override suspend fun markHintShown() { hint.value = false }
        override suspend fun dismissHint() { hint.value = false }
    }

    private val offlineRepository = object : OfflineModeRepository {
        override fun observeState() = state
        override suspend fun getState() = state.value
        override suspend fun enableOffline() { state.value = enabled(DownloadState.Downloading(0)) }
        override suspend fun disableOffline() { state.value = OfflineModeState.Disabled }
        override suspend fun enableComponent(component: OfflineComponent) = Unit
        override suspend fun shouldSynchronize(component: OfflineComponent) = false
        override fun observeDownloadState(component: OfflineComponent) = emptyFlow<DownloadState?>()
        override suspend fun setAutoSynchronizationEnabled(isEnabled: Boolean) = Unit
    }

    private fun enabled(map: DownloadState, places: DownloadState = map) =
        OfflineModeState.Enabled(mapOf(OfflineComponent.Map to map, OfflineComponent.Places to places), true, false)

    private val events = Channel<OfflineEvent>()

    private fun hintModes(scope: CoroutineScope): StateFlow<OfflineHintMode?> =
        OfflineModeUseCase(hintRepository, offlineRepository, Duration.ofMillis(10), scope)
            .handle<OfflineEvent, MainUiModel>(events.receiveAsFlow())
            .runningFold(MainUiModel()) { model, reducer -> reducer(model) }
            .map { it.offlineHintMode }
            .stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, null)

    private suspend fun StateFlow<OfflineHintMode?>.await(mode: OfflineHintMode) =
        withTimeout(5_000) { first { it == mode } }

    @Test
    fun `the hint card asks, follows the download and tells when it is done`() = runBlocking {
        val scope = CoroutineScope(coroutineContext + kotlinx.coroutines.Job())
        val modes = hintModes(scope)
        modes.await(OfflineHintMode.Ask)

        events.send(OfflineEvent.Enable)
        modes.await(OfflineHintMode.Progress(0, hidden = false))
        state.value = enabled(DownloadState.Downloading(50), DownloadState.Downloaded(null))
        modes.await(OfflineHintMode.Progress(75, hidden = false))
        events.send(OfflineEvent.HideProgress)
        modes.await(OfflineHintMode.Progress(75, hidden = true))

        state.value = enabled(DownloadState.Downloaded(null))
        modes.await(OfflineHintMode.Finished(showHint = true))
        events.send(OfflineEvent.DownloadedHintShown)
        modes.await(OfflineHintMode.Finished(showHint = false))
        scope.cancel()
    }

    @Test
    fun `skipping hides the hint and a failed download shows an error until dismissed`() = runBlocking {
        val scope = CoroutineScope(coroutineContext + kotlinx.coroutines.Job())
        val modes = hintModes(scope)
        modes.await(OfflineHintMode.Ask)
        events.send(OfflineEvent.Skip)
        modes.await(OfflineHintMode.Skipped)

        state.value = enabled(DownloadState.Error, DownloadState.Downloading(30))
        modes.await(OfflineHintMode.Error(visible = true))
        events.send(OfflineEvent.HideError)
        modes.await(OfflineHintMode.Error(visible = false))
        scope.cancel()
    }
}
