package com.syriren.makani.watchers

import android.app.Application
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.infrastructure.offline.OfflineModeRepositoryImpl
import com.syriren.makani.offlinemode.keepingWorkScheduler
import com.syriren.makani.offlinemode.waitingWork
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.testing.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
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
        val scheduler = keepingWorkScheduler(context)
        fun watch() = CoroutineScope(Dispatchers.Main.immediate + Job()).also { OfflineModeStateWatcher(scheduler, repository).watch(it) }
        // The stores are process-wide: the mode is turned off first
        runBlocking {
            repository.disableOffline()
            repository.enableOffline()
            repository.enableComponent(OfflineComponent.Map)
            store.updateDownloadState(OfflineComponent.Places, DownloadState.Error)
        }
        val on = watch()
        waitUntil(onTimeout = { "${scheduler.waitingWork()}" }) { scheduler.waitingWork() == setOf("downloadOffline_Routing") }
        on.cancel()

        // A watcher started (as with the app) while the mode is off cancels the downloads and deletes the offline data
        runBlocking { repository.disableOffline() }
        val off = watch()
        waitUntil(onTimeout = { "${scheduler.waitingWork()}" }) { scheduler.waitingWork() == setOf("deleteOffline") }
        off.cancel()
    }
}
