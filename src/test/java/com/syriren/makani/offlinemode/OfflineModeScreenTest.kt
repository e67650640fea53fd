/*
 * Tests the offline mode settings screen and its presenter over the real repository and store,
 * with a WorkScheduler whose WorkManager keeps enqueued work without running it. RetainerActivity
 * gives the screen a Retainer and the app theme. keepingWorkScheduler wires the scheduler on a
 * direct executor, and waitingWork reports which unique offline work names are enqueued. Each test
 * instance seeds three components' states in init. One test clicks rows on the inflated screen,
 * the other sends events straight to the presenter, and both then read the scheduled work names.
 */
package com.syriren.makani.offlinemode

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.cash.inject.inflation.InflationInjectFactory
import com.syriren.makani.R
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.domain.offline.SynchronizationState
import com.syriren.makani.infrastructure.offline.OfflineModeRepositoryImpl
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.testing.recordUpdates
import com.syriren.makani.testing.waitUntil
import com.syriren.makani.workscheduler.AndroidWorkScheduler
import com.syriren.makani.workscheduler.`InternalWorkSchedulerModule_Companion_BindWorkScheduler$android_releaseFactory`
import com.syriren.makani.workscheduler.internal.AssistedWorkerFactory
import com.syriren.retainer.HasRetainer
import com.syriren.retainer.Retainer
import java.util.concurrent.Executor
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Instant

/**
 * Hosts screens that find their Retainer through HasRetainer.
 */
class RetainerActivity : ComponentActivity(), HasRetainer {
    /**
     * One Retainer per activity instance, handed out unchanged by retainer().
     */
    private val retainer = Retainer()
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated later use it.
        setTheme(R.style.Theme_Makani)
        super.onCreate(savedInstanceState)
    }
    override fun retainer(): Retainer = retainer
}

/**
 * The app's WorkScheduler as the Dagger component builds it, on a WorkManager that keeps the work it is given
 * without running it (it has no schedulers), so that a test can read what was scheduled.
 */
fun keepingWorkScheduler(context: Context): AndroidWorkScheduler {
    // Runs each task on the calling thread, so enqueueing and its database writes finish before
    // the call returns.
    val direct = Executor { it.run() }
    val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
    val tasks = WorkManagerTaskExecutor(direct)
    val database = WorkDatabase.create(context, tasks.serialTaskExecutor, configuration.clock, true)
    // The scheduler comes from the Dagger module's generated factory with a worker factory that
    // has no workers. It is cast to AndroidWorkScheduler so that its workManager can be replaced.
    val scheduler = `InternalWorkSchedulerModule_Companion_BindWorkScheduler$android_releaseFactory`(
        Provider { AssistedWorkerFactory(emptyMap()) }
    ).get() as AndroidWorkScheduler
    // The Processor and Trackers share the same context, task executor and database as the
    // WorkManagerImpl.
    scheduler.workManager = WorkManagerImpl(
        context, configuration, tasks, database, emptyList(), Processor(context, configuration, tasks, database), Trackers(context, tasks)
    )
    return scheduler
}

/** The offline works, by the unique names AndroidWorkScheduler gives them, that wait to run. */
fun AndroidWorkScheduler.waitingWork(): Set<String> =
    (listOf("deleteOffline") + OfflineComponent.values().flatMap { listOf("downloadOffline_$it", "synchronizeOffline_$it") })
        .filterTo(sortedSetOf()) { name -> workManager.getWorkInfosForUniqueWork(name).get().any { it.state == WorkInfo.State.ENQUEUED } }

// the plain Application hosts these tests, without MakaniApplication's initializers
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class OfflineModeScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The store comes from the module's generated factory on the Robolectric application.
     */
    private val store = `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory` { context }.get()
    private val repository = OfflineModeRepositoryImpl(store, Clock.systemUTC())
    private val scheduler = keepingWorkScheduler(context)
    /**
     * This one presenter is shared by the test that drives it directly and by the screen inflated
     * in the other test through a Provider.
     */
    private val presenter = OfflineModePresenter(repository, scheduler, Clock.systemUTC())

    // Map downloaded, Places failed, Routing on its way; the stores are process-wide, so the mode is turned off first
    init {
        runBlocking {
            repository.disableOffline()
            repository.enableOffline()
            // With auto-synchronization off, test two's SynchronizationStateEvent.Enable shows up
            // as a change in the repository's state.
            repository.setAutoSynchronizationEnabled(false)
            store.updateDownloadState(
                OfflineComponent.Map, DownloadState.Downloaded(SynchronizationState("v1", Instant.parse("2024-05-01T10:00:00Z"), false))
            )
            store.updateDownloadState(OfflineComponent.Places, DownloadState.Error)
            // Routing starts at Downloading(40) in each test instance, because init runs again
            // even though the store outlives the instance.
            store.updateDownloadState(OfflineComponent.Routing, DownloadState.Downloading(40))
        }
    }

    /**
     * Reads the repository's current state, blocking the test thread.
     */
    private fun state() = runBlocking { repository.getState() }

    @Test
    fun `settings screen shows each part, synchronizes a downloaded one and retries a failed one`() {
        val controller = Robolectric.buildActivity(RetainerActivity::class.java).setup()
        val activity = controller.get()
        // A cloned inflater can take its own factory2, which the activity's inflater cannot be
        // given again.
        val inflater = LayoutInflater.from(activity).cloneInContext(activity)
        // The factory map makes the inflated screen use this test's presenter.
        inflater.factory2 = InflationInjectFactory(
            mapOf(OfflineModeScreen::class.java.name to OfflineModeScreen_InflationFactory(Provider { presenter }))
        )
        val screen = inflater.inflate(R.layout.offline_mode_screen, null) as OfflineModeScreen
        activity.setContentView(screen)

        val binding = screen.binding
        // Waits until offline mode shows as on and there are three rows, one per seeded component.
        waitUntil { binding.offlineModeSwitch.isChecked && binding.itemList.adapter!!.itemCount == 3 }
        assertTrue(!binding.autoSyncSwitch.isChecked)
        // Measuring and laying out at a fixed size creates the row view holders, so
        // findViewHolderForAdapterPosition below returns them instead of null.
        binding.itemList.measure(0, 0)
        binding.itemList.layout(0, 0, 1000, 2000)

        // Routing's download goes on: its row is changed in place, not taken out and put in again
        val updates = binding.itemList.adapter!!.recordUpdates()
        runBlocking { store.updateDownloadState(OfflineComponent.Routing, DownloadState.Downloading(60)) }
        waitUntil { updates.isNotEmpty() }
        // Routing is the third row, so its progress going from 40 to 60 is reported as "changed
        // 2".
        assertEquals(listOf("changed 2"), updates)

        // Map is downloaded: its "synchronize" action schedules it; Places failed: "retry" downloads it again
        binding.itemList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.subtitleText)!!.performClick()
        // Row 1 is Places, which failed; its title text is the retry action.
        binding.itemList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.titleText)!!.performClick()
        // Routing, still downloading, is not scheduled; only the Places download and the Map
        // synchronization wait.
        waitUntil { scheduler.waitingWork() == setOf("downloadOffline_Places", "synchronizeOffline_Map") }
        controller.destroy() // detaches the screen, which releases its shared presenter
    }

    @Test
    fun `only a downloaded part is scheduled for synchronization, and switches reach the repository`() {
        val models = mutableListOf<OfflineModeUiModel>()
        // Collects every model the presenter emits into the list.
        presenter.scope.launch { presenter.models.collect { models += it } }
        // Waits for the first model that lists all three components.
        waitUntil { models.lastOrNull()?.offlineStates?.size == 3 }
        presenter.scope.launch {
            // Routing is still downloading, so only the Map event leads to scheduled work.
            presenter.sendEvents(OfflineModeEvent.Synchronize(OfflineComponent.Routing), OfflineModeEvent.Synchronize(OfflineComponent.Map))
        }
        waitUntil { models.last().offlineStates[OfflineComponent.Map] is OfflineState.WaitingForSynchronization }
        assertEquals(setOf("synchronizeOffline_Map"), scheduler.waitingWork())
        // Routing stays at its seeded Downloading(40).
        assertEquals(OfflineState.Downloading(40), models.last().offlineStates[OfflineComponent.Routing])

        presenter.scope.launch { presenter.sendEvents(SynchronizationStateEvent.Enable) }
        // The cast requires offline mode to be enabled still when auto-synchronization is turned
        // on.
        waitUntil { (state() as OfflineModeState.Enabled).isAutoSynchronizationEnabled }
        presenter.scope.launch { presenter.sendEvents(OfflineStateEvent.Disable) }
        waitUntil { state() == OfflineModeState.Disabled }
        presenter.stop()
    }
}
