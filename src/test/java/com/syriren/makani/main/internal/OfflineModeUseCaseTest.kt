/*
 * Drives the offline-mode use case with events sent on a channel and with direct writes to the
 * store, and checks the hint mode it yields. hintModes folds each reducer the use case emits into
 * a MainUiModel and exposes only its offlineHintMode as a StateFlow; await suspends until a given
 * mode appears. Download states are written straight to the store, so the use case sees them as it
 * would see real downloads.
 */
package com.syriren.makani.main.internal

import android.app.Application
import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.infrastructure.offline.OfflineModeHintRepositoryImpl
import com.syriren.makani.infrastructure.offline.OfflineModeRepositoryImpl
import com.syriren.makani.main.MainUiModel
import com.syriren.makani.main.OfflineEvent
import com.syriren.makani.main.OfflineHintMode
import com.syriren.makani.store.android.OfflineConfigurationSerializer
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/** The offline-mode hint card's modes, from the offline-mode use case of MainPresenter on the app's offline-mode store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class OfflineModeUseCaseTest {
    // The store's DataStore is process-wide: each test starts as on a fresh install
    private val store = `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`({ RuntimeEnvironment.getApplication() }).get()
        .also { runBlocking { it.offlineStore.updateData { OfflineConfigurationSerializer.DEFAULT } } }
    /**
     * Shares the store instance the tests write to, so components enabled here and download states
     * written below reach the same use case.
     */
    private val offlineRepository = OfflineModeRepositoryImpl(store, Clock.systemUTC())

    /**
     * A rendezvous channel: each send suspends until the use case's flow takes the event, so
     * events arrive one at a time and in order.
     */
    private val events = Channel<OfflineEvent>()

    /**
     * Starts at null; Eagerly starts collecting at once, so the use case is already running when a
     * test first awaits a mode.
     */
    private fun hintModes(scope: CoroutineScope): StateFlow<OfflineHintMode?> =
        OfflineModeUseCase(OfflineModeHintRepositoryImpl(store), offlineRepository, Duration.ofMillis(10), scope)
            .handle<OfflineEvent, MainUiModel>(events.receiveAsFlow())
            .runningFold(MainUiModel()) { model, reducer -> reducer(model) }
            .map { it.offlineHintMode }
            .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Matches by equality, so a mode with data such as Progress(75, hidden = false) must match in
     * every field; a mode that never appears fails after 5 seconds instead of hanging.
     */
    private suspend fun StateFlow<OfflineHintMode?>.await(mode: OfflineHintMode) =
        withTimeout(5_000) { first { it == mode } }

    @Test
    fun `the hint card asks, follows the download and tells when it is done`() = runBlocking {
        // Its own Job, not a child of runBlocking's, so runBlocking does not wait on the eagerly
        // shared flow; scope.cancel() at the end stops it.
        val scope = CoroutineScope(coroutineContext + kotlinx.coroutines.Job())
        val modes = hintModes(scope)
        modes.await(OfflineHintMode.Ask)

        events.send(OfflineEvent.Enable)
        modes.await(OfflineHintMode.Finished(showHint = true)) // enabled, nothing to download yet
        offlineRepository.enableComponent(OfflineComponent.Map)
        modes.await(OfflineHintMode.Progress(0, hidden = false))
        store.updateDownloadState(OfflineComponent.Map, DownloadState.Downloading(50))
        store.updateDownloadState(OfflineComponent.Places, DownloadState.Downloaded(null))
        // The expected 75 lies halfway between Map's 50 and a finished Places.
        modes.await(OfflineHintMode.Progress(75, hidden = false))
        events.send(OfflineEvent.HideProgress)
        modes.await(OfflineHintMode.Progress(75, hidden = true))

        store.updateDownloadState(OfflineComponent.Map, DownloadState.Downloaded(null))
        // Once both components are Downloaded the card turns to Finished with the hint shown;
        // DownloadedHintShown then clears only the hint.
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

        // Offline is enabled after a skip: the Error on Map gives Error(visible = true) even while
        // Places is still at 30%.
        offlineRepository.enableOffline()
        store.updateDownloadState(OfflineComponent.Places, DownloadState.Downloading(30))
        store.updateDownloadState(OfflineComponent.Map, DownloadState.Error)
        modes.await(OfflineHintMode.Error(visible = true))
        events.send(OfflineEvent.HideError)
        modes.await(OfflineHintMode.Error(visible = false))
        scope.cancel()
    }
}
