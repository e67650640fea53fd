/*
 * Checks the rules of the offline-mode and app-configuration stores under Robolectric. The rules
 * covered are per-part download states, the home hint, the daily synchronisation rule, the map
 * mode and the device id. One store instance is shared by a repository on a fixed clock and by a
 * hint repository, so a write through the store shows up in both readers. The offline tests
 * disable and then enable the mode first, so each begins with no part states.
 */
package com.syriren.makani.store.android

import android.app.Application
import com.syriren.makani.domain.configuration.MapMode
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.domain.offline.SynchronizationState
import com.syriren.makani.infrastructure.offline.OfflineModeHintRepositoryImpl
import com.syriren.makani.infrastructure.offline.OfflineModeRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset

/**
 * The rules of the offline mode and app configuration stores that the offline jobs rest on. The DataStores are
 * process-wide (one file each), so every test starts by turning the offline mode off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class AndroidStoreTest {
    /**
     * The clock and downloaded() both use this instant, so the time since a part's last
     * synchronisation is exactly the duration passed to downloaded().
     */
    private val now = Instant.parse("2026-01-10T12:00:00Z")
    private val store = `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`({ RuntimeEnvironment.getApplication() }).get()
    /**
     * A fixed clock keeps shouldSynchronize's comparison exact. A part stamped 25 hours back is
     * always more than a day old, whenever the test runs.
     */
    private val offlineMode = OfflineModeRepositoryImpl(store, Clock.fixed(now, ZoneOffset.UTC))
    /**
     * It reads the same store that hideOfflineProgress and hideErrorHint write, so those calls
     * change what readHint returns.
     */
    private val hint = OfflineModeHintRepositoryImpl(store)

    /**
     * The cast throws when the mode is off, so call this only after enableOffline.
     */
    private fun components() = runBlocking { (offlineMode.getState() as OfflineModeState.Enabled).componentStates }
    /**
     * For example, downloaded(Duration.ofHours(25)) gives a part at version "v1", last
     * synchronised 25 hours before now.
     */
    private fun downloaded(ago: Duration) = DownloadState.Downloaded(SynchronizationState("v1", now - ago, false))

    @Test fun `part states are kept only while the offline mode is on, and turning it off clears them`() = runBlocking {
        offlineMode.disableOffline()
        // This write happens while the mode is off and is dropped: the state stays Disabled, and
        // enabling afterwards yields an empty map.
        store.updateDownloadState(OfflineComponent.Map, DownloadState.Downloading(10))
        assertEquals(OfflineModeState.Disabled, offlineMode.getState())

        offlineMode.enableOffline()
        assertEquals(emptyMap<OfflineComponent, DownloadState>(), components())
        // Enabling a part records Downloading(0) for it, as the map asserted below shows.
        offlineMode.enableComponent(OfflineComponent.Map)
        store.updateDownloadState(OfflineComponent.Routing, downloaded(Duration.ZERO))
        // A second enableOffline while the mode is already on keeps the existing part states
        // instead of clearing them.
        offlineMode.enableOffline()
        assertEquals(mapOf(OfflineComponent.Map to DownloadState.Downloading(0), OfflineComponent.Routing to downloaded(Duration.ZERO)),
            components())
        assertEquals(DownloadState.Downloading(0), offlineMode.observeDownloadState(OfflineComponent.Map).first())

        // Only an off-then-on cycle clears the part states.
        offlineMode.disableOffline()
        offlineMode.enableOffline()
        assertEquals(emptyMap<OfflineComponent, DownloadState>(), components())
    }

    /**
     * The hint shows for download progress and separately for an error. Hiding the progress does
     * not hide a later Error state, which needs hideErrorHint.
     */
    @Test fun `the home hint shows the progress and the error until each is hidden`() = runBlocking {
        offlineMode.disableOffline()
        offlineMode.enableOffline()
        offlineMode.enableComponent(OfflineComponent.Places)
        assertTrue(hint.readHint())
        store.hideOfflineProgress()
        assertFalse(hint.readHint())

        store.updateDownloadState(OfflineComponent.Places, DownloadState.Error)
        assertTrue(hint.readHint())
        store.hideErrorHint()
        assertFalse(hint.readHint())
    }

    @Test fun `a downloaded part is due for synchronisation a day after its last one, while auto-synchronisation is on`() = runBlocking {
        offlineMode.disableOffline()
        offlineMode.enableOffline()
        offlineMode.setAutoSynchronizationEnabled(true)
        // At 25 hours the part is past a day and is due. At 2 hours the part is not due.
        store.updateDownloadState(OfflineComponent.Map, downloaded(Duration.ofHours(25)))
        store.updateDownloadState(OfflineComponent.Routing, downloaded(Duration.ofHours(2)))
        assertTrue(offlineMode.shouldSynchronize(OfflineComponent.Map))
        assertFalse(offlineMode.shouldSynchronize(OfflineComponent.Routing))

        // With auto-synchronisation off, even the 25-hour part is not due. Turning the whole mode
        // off keeps it not due.
        offlineMode.setAutoSynchronizationEnabled(false)
        assertFalse((offlineMode.getState() as OfflineModeState.Enabled).isAutoSynchronizationEnabled)
        assertFalse(offlineMode.shouldSynchronize(OfflineComponent.Map))
        offlineMode.disableOffline()
        assertFalse(offlineMode.shouldSynchronize(OfflineComponent.Map))
    }

    /**
     * These assertions do not depend on the offline mode, so this test does not reset the mode.
     * The last map mode set is the one observed, and repeated getDeviceId calls return the same
     * non-blank id.
     */
    @Test fun `the app configuration keeps the map mode and one device id`() = runBlocking {
        store.setMapMode(MapMode.Satellite)
        assertEquals(MapMode.Satellite, store.observeMapMode().first())
        store.setMapMode(MapMode.Default)
        assertEquals(MapMode.Default, store.observeMapMode().first())

        val deviceId = store.getDeviceId()
        assertTrue(deviceId.isNotBlank())
        assertEquals(deviceId, store.getDeviceId())
    }
}
