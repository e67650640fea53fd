package com.syriren.makani.watchers

import android.app.Application
import androidx.work.WorkInfo
import com.mapbox.geojson.utils.PolylineUtils
import com.syriren.makani.di.DaggerMakaniComponent
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.map.Path
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.infrastructure.offline.OfflineModeRepositoryImpl
import com.syriren.makani.integration.init.MapboxInitializer
import com.syriren.makani.map.MapServerFactory
import com.syriren.makani.offlinemode.keepingWorkScheduler
import com.syriren.makani.offlinemode.waitingWork
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.testing.inMemoryWorkManager
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Clock

// the plain Application hosts these tests, without MakaniApplication's initializers
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class OfflineModeStateWatcherTest {

    @Test
    fun `the parts not yet there are downloaded while the mode is on, and once it is off the data is deleted`() {
        val context = RuntimeEnvironment.getApplication()
        val store = `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory` { context }.get()
        val repository = OfflineModeRepositoryImpl(store, Clock.systemUTC())
        // The app's scheduler, keeping the work it is handed without running it, so the waiting
        // work can be read.
        val scheduler = keepingWorkScheduler(context)
        // Each watcher gets its own Job, so it can be cancelled without touching the other.
        fun watch() = CoroutineScope(Dispatchers.Main.immediate + Job()).also { OfflineModeStateWatcher(scheduler, repository).watch(it) }
        // The stores are process-wide: the mode is turned off first
        runBlocking {
            repository.disableOffline()
            repository.enableOffline()
            repository.enableComponent(OfflineComponent.Map)
            // Map is now Downloading(0) and Places has failed. Routing has no state, so its
            // download is the one expected.
            store.updateDownloadState(OfflineComponent.Places, DownloadState.Error)
        }
        val on = watch()
        waitUntil(onTimeout = { "${scheduler.waitingWork()}" }) { scheduler.waitingWork() == setOf("downloadOffline_Routing") }
        // Cancelled so that this watcher does not react when the mode is turned off.
        on.cancel()

        // A watcher started (as with the app) while the mode is off cancels the downloads and deletes the offline data
        runBlocking { repository.disableOffline() }
        val off = watch()
        // Only the delete job waits, so the Routing download scheduled above was cancelled.
        waitUntil(onTimeout = { "${scheduler.waitingWork()}" }) { scheduler.waitingWork() == setOf("deleteOffline") }
        off.cancel()
    }

    @Test
    fun `switched on, the parts are downloaded, and with the server stopped the map's tiles and directions come from them`() {
        val server = StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        val url = server.url.toHttpUrl()
        // Every base URL points at the stub server.
        val component = DaggerMakaniComponent.Factory().create(url, url, url, url, url, "token", context) as DaggerMakaniComponent
        // The app's scheduler, on an in-memory WorkManager with the app's worker factory, runs what the app's watcher schedules
        val workManager = component.inMemoryWorkManager(context)
        val repository = component.offlineModeRepositoryProvider.get()
        val directions = component.mapRepositoryProvider.get()
        // Off, then on, so that no part states are left from other tests.
        runBlocking { repository.disableOffline(); repository.enableOffline() }
        val on = CoroutineScope(Dispatchers.Main.immediate + Job()).also { component.offlineModeStateWatcherProvider.get().watch(it) }
        fun downloaded(part: OfflineComponent) =
            workManager.getWorkInfosForUniqueWork("downloadOffline_$part").get().any { it.state == WorkInfo.State.SUCCEEDED }
        // 60 seconds, since the real downloads take longer than the default wait. Each part's
        // unique work is named "downloadOffline_<part>".
        waitUntil(60_000, onTimeout = { "${runBlocking { repository.getState() }}" }) { downloaded(OfflineComponent.Map) && downloaded(OfflineComponent.Routing) }
        on.cancel()
        // With the server stopped, the tiles and the route below can only come from the downloaded
        // data.
        server.stop()

        // The main map's tiles: the app's MapServer (as its Mapbox initializer makes it, here on a free port) reads the map file
        val initializer = component.bindingSet.filterIsInstance<MapboxInitializer>().single()
        // The initializer keeps its MapServerFactory in a private field, read here by reflection.
        val factory = MapboxInitializer::class.java.getDeclaredField("mapServerFactory").apply { isAccessible = true }.get(initializer)
        // Port 0 takes any free port.
        val mapServer = (factory as MapServerFactory).createServer(0).apply { start() }
        fun tile(x: Int, y: Int) = OkHttpClient().newCall(Request.Builder().url(mapServer.server.url("/tile?x=$x&y=$y&z=15")).build()).execute()
        tile(21335, 14079).use { assertEquals(200, it.code) } // at the Louvre Abu Dhabi
        tile(16597, 11274).use { assertEquals(404, it.code) } // in Paris, off the stand-in's cities
        mapServer.server.shutdown()

        // Directions from the Grand Mosque to the Louvre Abu Dhabi: the offline router's route along the stand-in's streets
        val route = runBlocking { directions.fetchDirections(Location(24.41283, 54.47498), emptyList(), Location(24.53377, 54.39824), MotionType.Driving, null) }
        // The path is encoded with six decimal places, so it is decoded with precision 6.
        val points = PolylineUtils.decode(((route as Response.Success).value.paths.single() as Path.Detailed).encodedPath, 6)
        // The route starts and ends exactly at the requested points.
        assertEquals(listOf(24.41283, 54.47498, 24.53377, 54.39824), listOf(points.first().latitude(), points.first().longitude(), points.last().latitude(), points.last().longitude()))
        // each stretch runs north-south or east-west, as the stand-in's streets do
        assertTrue(points.size > 2 && points.zipWithNext().all { (a, b) -> a.latitude() == b.latitude() || a.longitude() == b.longitude() })
    }
}
