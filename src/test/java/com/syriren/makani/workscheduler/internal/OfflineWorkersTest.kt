package com.syriren.makani.workscheduler.internal

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineComponentDownloader
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.domain.offline.OfflinePlacesRepository
import com.syriren.makani.offlinemode.FakeOfflineModeRepository
import com.syriren.makani.store.offline.DiskComponentStore
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor
import javax.inject.Provider
import okhttp3.HttpUrl
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// the plain Application hosts these tests, without MakaniApplication's initializers
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class OfflineWorkersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = FakeOfflineModeRepository(OfflineModeState.Disabled)
    private val downloaded = mutableListOf<String>()
    private val downloaders = mapOf(
        OfflineComponent.Map to object : OfflineComponentDownloader {
            override suspend fun download(key: String?) { downloaded += "Map $key" }
        },
        OfflineComponent.Routing to object : OfflineComponentDownloader {
            override suspend fun download(key: String?) = error("Offline mode file fetch failed with code: 500")
        },
    )
    private val placesDeleted = mutableListOf<Unit>()
    private val places = object : OfflinePlacesRepository {
        override suspend fun synchronizePlaces() = Unit
        override suspend fun getOfflineIcons() = emptyList<HttpUrl>()
        override suspend fun fetchOfflineCategories() = Unit
        override suspend fun delete() { placesDeleted += Unit }
    }
    private val mapStore = DiskComponentStore(File(context.filesDir, "map"))

    // The worker factories joined as the Dagger component joins them
    private val workManager: WorkManager = run {
        val factories = mapOf<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>(
            DownloadOfflineWorker::class.java to Provider {
                DownloadOfflineWorker_Factory_Impl(DownloadOfflineWorker_Factory({ downloaders }, { repository }))
            },
            DeleteOfflineWorker::class.java to Provider {
                DeleteOfflineWorker_Factory_Impl(DeleteOfflineWorker_Factory({ places }, { mapOf(OfflineComponent.Map to mapStore) }))
            },
        )
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct)
            .setWorkerFactory(AssistedWorkerFactory(factories)).build()
        // An in-memory WorkManager (what androidx.work.testing sets up; that library is not on the classpath)
        TestWorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
    }

    private inline fun <reified W : ListenableWorker> run(component: String?): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<W>()
            .apply { if (component != null) setInputData(workDataOf("component" to component)) }
            .build()
        workManager.enqueue(request)
        return awaitFinished(request.id)
    }

    private fun awaitFinished(id: UUID): WorkInfo.State {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = workManager.getWorkInfoById(id).get()!!.state
            if (state.isFinished) return state
            Thread.sleep(20)
        }
        error("Work $id did not finish")
    }

    @Test
    fun `download worker enables the part and downloads it, and fails on an error or a missing part`() {
        assertEquals(WorkInfo.State.SUCCEEDED, run<DownloadOfflineWorker>("Map"))
        assertEquals(listOf("enable Map"), repository.calls)
        assertEquals(listOf("Map null"), downloaded)

        assertEquals(WorkInfo.State.FAILED, run<DownloadOfflineWorker>("Routing"))
        assertEquals(WorkInfo.State.FAILED, run<DownloadOfflineWorker>(null))
    }

    @Test
    fun `delete worker deletes the offline places and the downloaded files`() {
        mapStore.writeFile(Buffer().writeUtf8("tile"), "v1", "map.mbtiles")

        assertEquals(WorkInfo.State.SUCCEEDED, run<DeleteOfflineWorker>(null))
        assertEquals(1, placesDeleted.size)
        assertFalse(File(mapStore.rootDirectory, "v1").exists())
    }
}
