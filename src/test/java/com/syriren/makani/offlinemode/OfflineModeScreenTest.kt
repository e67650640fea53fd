package com.syriren.makani.offlinemode

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.cash.inject.inflation.InflationInjectFactory
import com.syriren.makani.R
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.domain.offline.SynchronizationState
import com.syriren.retainer.HasRetainer
import com.syriren.retainer.Retainer
import javax.inject.Provider
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock
import org.threeten.bp.Instant

class RetainerActivity : ComponentActivity(), HasRetainer {
    private val retainer = Retainer()
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Makani)
        super.onCreate(savedInstanceState)
    }
    override fun retainer(): Retainer = retainer
}

// the plain Application hosts these tests, without MakaniApplication's initializers
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class OfflineModeScreenTest {
    private val repository = FakeOfflineModeRepository(
        OfflineModeState.Enabled(
            mapOf(
                OfflineComponent.Map to DownloadState.Downloaded(
                    SynchronizationState("v1", Instant.parse("2024-05-01T10:00:00Z"), false)
                ),
                OfflineComponent.Places to DownloadState.Error,
                OfflineComponent.Routing to DownloadState.Downloading(40),
            ),
            isAutoSynchronizationEnabled = false,
            shouldMigrateOfflineCategories = false,
        )
    )
    private val scheduler = RecordingWorkScheduler()
    private val presenter = OfflineModePresenter(repository, scheduler, Clock.systemUTC())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `settings screen shows each part, synchronizes a downloaded one and retries a failed one`() {
        val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity).cloneInContext(activity)
        inflater.factory2 = InflationInjectFactory(
            mapOf(OfflineModeScreen::class.java.name to OfflineModeScreen_InflationFactory(Provider { presenter }))
        )
        val screen = inflater.inflate(R.layout.offline_mode_screen, null) as OfflineModeScreen
        activity.setContentView(screen)
        idle()

        val binding = screen.binding
        assertTrue(binding.offlineModeSwitch.isChecked)
        assertTrue(!binding.autoSyncSwitch.isChecked)
        binding.itemList.measure(0, 0)
        binding.itemList.layout(0, 0, 1000, 2000)
        assertEquals(3, binding.itemList.adapter!!.itemCount)

        // Map is downloaded: its "synchronize" action schedules it; Places failed: "retry" downloads it again
        binding.itemList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.subtitleText)!!.performClick()
        binding.itemList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.titleText)!!.performClick()
        idle()
        assertEquals(listOf("synchronize Map", "download Places"), scheduler.scheduled)
    }

    @Test
    fun `only a downloaded part is scheduled for synchronization, and switches reach the repository`() {
        val models = mutableListOf<OfflineModeUiModel>()
        presenter.scope.launch { presenter.models.collect { models += it } }
        idle()
        presenter.scope.launch {
            presenter.sendEvents(
                OfflineModeEvent.Synchronize(OfflineComponent.Routing),
                OfflineModeEvent.Synchronize(OfflineComponent.Map),
                SynchronizationStateEvent.Enable,
                OfflineStateEvent.Disable,
            )
        }
        idle()

        assertEquals(listOf("synchronize Map"), scheduler.scheduled)
        assertTrue(models.last().offlineStates[OfflineComponent.Map] is OfflineState.WaitingForSynchronization)
        assertEquals(OfflineState.Downloading(40), models.last().offlineStates[OfflineComponent.Routing])
        assertEquals(listOf("autoSync true", "disableOffline"), repository.calls)
    }
}
