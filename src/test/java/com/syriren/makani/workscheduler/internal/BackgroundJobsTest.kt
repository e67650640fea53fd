/*
 * Runs the offline, analytics and profile workers end to end through WorkManager, with real
 * repositories, SQL stores, disk stores and downloaders talking to a StubServer over Retrofit. The
 * workManager field maps each worker class to a factory built from those fields. The run helper
 * enqueues one request, turns the main looper until the request finishes, and returns its final
 * state, so each test inspects database, file and repository state straight after. Work that
 * repositories or downloaders schedule themselves goes to keepingWorkScheduler, which holds it
 * unrun for waitingWork to report. The sign-out test instead builds the app's own component and
 * drives its UI.
 */
package com.syriren.makani.workscheduler.internal

import android.app.Application
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.R
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.databinding.ProfileBottomSheetBinding
import com.syriren.makani.details.AppScreens
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.infrastructure.AnalyticsRepositoryImpl
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.infrastructure.UserRepositoryImpl
import com.syriren.makani.infrastructure.offline.OfflineMapDownloader
import com.syriren.makani.infrastructure.offline.OfflineModeRepositoryImpl
import com.syriren.makani.infrastructure.offline.OfflinePlacesDownloader
import com.syriren.makani.infrastructure.offline.OfflinePlacesRepositoryImpl
import com.syriren.makani.infrastructure.offline.OfflineRoutesDownloader
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideRemoteConfigFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideUuidFactoryFactory
import com.syriren.makani.network.NetworkModule_ProvideAnalyticsServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvideOfflineServiceFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideProfileServiceFactory
import com.syriren.makani.offlinemode.keepingWorkScheduler
import com.syriren.makani.offlinemode.waitingWork
import com.syriren.makani.profile.ProfileMenuView
import com.syriren.makani.profile.ProfileMenuView_InflationFactory
import com.syriren.makani.store.AnalyticsStore
import com.syriren.makani.store.CategoryStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.ProfileStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.store.offline.DiskComponentStore
import com.syriren.makani.testing.inMemoryWorkManager
import com.syriren.makani.testing.touch
import com.syriren.makani.testing.waitUntil
import com.syriren.profile.presenter.ProfileMenuPresenter_Factory
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Response
import java.io.File
import java.util.concurrent.Executor
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/**
 * The background jobs (36-38 offline parts, 42 profile refresh, 44 analytics) run by WorkManager through the app's
 * worker factory, with the real repositories, stores and downloaders against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class BackgroundJobsTest {
    /**
     * Each test instance gets its own server, and stop() stops it after the test.
     */
    private val server = StubServer.start()
    private val context = RuntimeEnvironment.getApplication()
    private val url = server.url.toHttpUrl()
    /**
     * The same Moshi instance serves Retrofit, the places downloader and the analytics store.
     */
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    /**
     * It is a var so that a test can swap in a client with authorization. The Retrofit factory
     * reads it through a lambda, not as a fixed value.
     */
    private var okHttp = OkHttpClient()
    /**
     * It is lazy, like the network-backed fields below, so tests that never reach the server do
     * not build the HTTP stack.
     */
    private val retrofit by lazy {
        NetworkModule_ProvideApiRetrofitFactory(NetworkModule_ProvideBaseRetrofitFactory({ moshi }, { url }), { okHttp }, { url }).get()
    }
    private val offlineService by lazy { NetworkModule_ProvideOfflineServiceFactory { retrofit }.get() }
    private val clock = Clock.systemUTC()
    /**
     * One SQL driver and database back the poi, category, analytics and profile stores. These
     * stores are therefore visible to each other within a test.
     */
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    /**
     * Dispatchers.Unconfined starts store calls on the calling thread, so runBlocking reads see
     * the writes that workers have just made.
     */
    private val poiStore = PoiStore(database, Dispatchers.Unconfined, clock, driver)
    private val categoryStore = CategoryStore(database, Dispatchers.Unconfined, clock)
    /**
     * This is the process-wide store also used by AndroidStoreTest, hence the disable/enable reset
     * at the start of the offline tests.
     */
    private val store = `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`({ context }).get()
    private val offlineMode = OfflineModeRepositoryImpl(store, clock)
    /**
     * The map and routing parts keep their files under filesDir, in one version-named folder per
     * download.
     */
    private val mapStore = DiskComponentStore(File(context.filesDir, "map"))
    private val routesStore = DiskComponentStore(File(context.filesDir, "routes"))
    /**
     * Only Map and Routing have disk stores. Places live in poiStore, so the synchronise and
     * delete workers get this map plus the places repository.
     */
    private val stores = mapOf(OfflineComponent.Map to mapStore, OfflineComponent.Routing to routesStore)
    // The app's scheduler; the work it hands to WorkManager is kept apart, not run
    private val scheduler = keepingWorkScheduler(context)
    /**
     * It joins the offline service with the poi, category and offline-mode stores. The synchronise
     * and delete workers use it for the places part.
     */
    private val places by lazy { OfflinePlacesRepositoryImpl(offlineService, poiStore, categoryStore, store) }
    /**
     * There is one downloader per part. DownloadOfflineWorker selects one from the "component"
     * input. Of the three, only the places downloader is given the scheduler.
     */
    private val downloaders by lazy {
        mapOf(
            OfflineComponent.Map to OfflineMapDownloader(offlineService, store, mapStore, clock),
            OfflineComponent.Routing to OfflineRoutesDownloader(offlineService, store, routesStore, clock),
            OfflineComponent.Places to OfflinePlacesDownloader(offlineService, scheduler, store, poiStore, moshi, clock),
        )
    }
    /**
     * The analytics store also takes a UUID factory from the app's integration module.
     */
    private val analyticsStore = AnalyticsStore(database, moshi, Dispatchers.Unconfined, clock, IntegrationModule_Companion_ProvideUuidFactoryFactory.create().get())
    /**
     * Given the keeping scheduler, track() leaves its sendAnalytics work queued but unrun. The
     * analytics test then runs that work itself.
     */
    private val analytics by lazy {
        AnalyticsRepositoryImpl(analyticsStore, NetworkModule_ProvideAnalyticsServiceFactory { retrofit }.get(), scheduler, IntegrationModule_Companion_ProvideRemoteConfigFactory.create().get(), url)
    }
    /**
     * It is built over the app's shared preferences and this Retrofit. The profile test uses its
     * authenticator, interceptor and repository.
     */
    private val authorization by lazy {
        createAuthorizationClient(IntegrationModule_Companion_ProvideSharedPrefsFactory(Provider { context }).get(), retrofit,
            SimpleClient("makani-api", url))
    }
    private val profileStore = ProfileStore(database, Dispatchers.Unconfined)
    /**
     * The profile fetch worker calls this repository, which combines the profile service,
     * profileStore and a poi repository.
     */
    private val users by lazy {
        val poiRepository = PoiRepositoryImpl(poiStore, NetworkModule_ProvidePlacesServiceFactory { retrofit }.get())
        UserRepositoryImpl(NetworkModule_ProvideProfileServiceFactory { retrofit }.get(), profileStore, poiRepository)
    }

    // The worker factories joined as the Dagger component joins them
    private val workManager: WorkManager by lazy {
        // Each Provider builds a new factory when WorkManager asks for that worker class. The
        // lambdas read the lazy fields, so a worker builds only the services and stores it uses.
        val factories = mapOf<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>(
            DownloadOfflineWorker::class.java to Provider {
                DownloadOfflineWorker_Factory_Impl(DownloadOfflineWorker_Factory({ downloaders }, { offlineMode }))
            },
            SynchronizeOfflineWorker::class.java to Provider {
                SynchronizeOfflineWorker_Factory_Impl(SynchronizeOfflineWorker_Factory({ offlineMode }, { stores }, { places }, { downloaders }))
            },
            DeleteOfflineWorker::class.java to Provider {
                DeleteOfflineWorker_Factory_Impl(DeleteOfflineWorker_Factory({ places }, { stores }))
            },
            SendAnalyticsWorker::class.java to Provider { SendAnalyticsWorker_Factory_Impl(SendAnalyticsWorker_Factory { analytics }) },
            ProfileFetchWorker::class.java to Provider {
                ProfileFetchWorker_Factory_Impl(ProfileFetchWorker_Factory({ users }, { authorization.authorizationRepository }))
            },
        )
        // The direct executor runs WorkManager's work and its internal tasks inline, on the thread
        // that hands them over, instead of on a pool.
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct)
            .setWorkerFactory(AssistedWorkerFactory(factories)).build()
        // An in-memory WorkManager (what androidx.work.testing sets up; that library is not on the classpath)
        TestWorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
    }

    /**
     * Given a component, it passes that as "component" input data. Without one, the worker gets no
     * input, which is how the failing download case is made.
     */
    private inline fun <reified W : ListenableWorker> run(component: String? = null): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<W>()
            .apply { if (component != null) setInputData(workDataOf("component" to component)) }
            .build()
        workManager.enqueue(request)
        // The main looper is turned until the state is SUCCEEDED, FAILED or CANCELLED, or the
        // 15-second default runs out.
        waitUntil(onTimeout = { "${W::class.simpleName} did not finish" }) { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
        return workManager.getWorkInfoById(request.id).get()!!.state
    }

    /**
     * The cast throws if the mode is off. The result is null when the part is missing or not in
     * the Downloaded state.
     */
    private fun downloaded(component: OfflineComponent) = runBlocking {
        (offlineMode.getState() as OfflineModeState.Enabled).componentStates[component] as? DownloadState.Downloaded
    }

    @After fun stop() = server.stop()

    @Test fun `offline mode downloads the map, routing and places, then deleting removes them`() {
        runBlocking { offlineMode.disableOffline(); offlineMode.enableOffline() }

        // The workers run one at a time in enum order. Each failure message names the part that
        // failed.
        OfflineComponent.values().forEach { assertEquals(it.name, WorkInfo.State.SUCCEEDED, run<DownloadOfflineWorker>(it.name)) }
        // The version names the folder that holds the part's files, as
        // <root>/<version>/makani.mbtiles for the map.
        val mapVersion = downloaded(OfflineComponent.Map)!!.synchronizationState!!.version
        assertTrue(File(mapStore.rootDirectory, "$mapVersion/makani.mbtiles").exists())
        assertTrue(File(routesStore.rootDirectory, "${downloaded(OfflineComponent.Routing)!!.synchronizationState!!.version}/properties").exists())
        assertEquals("places-v1", downloaded(OfflineComponent.Places)!!.synchronizationState!!.version)
        assertEquals("Louvre Abu Dhabi", runBlocking { poiStore.get(PoiId("auh-002")) }?.name)
        // After the three downloads, the only work held back by the scheduler is the places
        // synchronisation.
        assertEquals(setOf("synchronizeOffline_Places"), scheduler.waitingWork())

        runBlocking { offlineMode.disableOffline() }
        assertEquals(OfflineModeState.Disabled, runBlocking { offlineMode.getState() })
        // The mode is already off, and deleting removes the places rows and the map's version
        // folder.
        assertEquals(WorkInfo.State.SUCCEEDED, run<DeleteOfflineWorker>())
        assertNull(runBlocking { poiStore.get(PoiId("auh-002")) })
        assertFalse(File(mapStore.rootDirectory, mapVersion).exists())
    }

    @Test fun `the download worker fails when no part is named, and a part the server cannot give is marked failed`() {
        runBlocking { offlineMode.disableOffline(); offlineMode.enableOffline() }
        // With no part named, the worker fails outright.
        assertEquals(WorkInfo.State.FAILED, run<DownloadOfflineWorker>())

        // With the server stopped, the routing download cannot fetch, so the worker fails and the
        // part's state becomes Error.
        server.stop()
        assertEquals(WorkInfo.State.FAILED, run<DownloadOfflineWorker>("Routing"))
        assertEquals(DownloadState.Error, runBlocking { offlineMode.getState() as OfflineModeState.Enabled }.componentStates[OfflineComponent.Routing])
    }

    @Test fun `synchronising the places replays the server's place events and stores the search categories, and the map at the latest version keeps its file`() {
        runBlocking { offlineMode.disableOffline(); offlineMode.enableOffline() }
        assertEquals(WorkInfo.State.SUCCEEDED, run<DownloadOfflineWorker>("Places"))
        // The server serves requests on other threads, so its state is changed under its own lock.
        // The removal and the DELETE event then appear together.
        synchronized(server.state) {
            server.state.places.remove("auh-002")
            server.state.recordEvent("DELETE", "auh-002")
        }

        // Synchronisation replays the DELETE event, which removes the place, moves the version to
        // places-v2, fills the search categories and clears the category migration flag.
        assertEquals(WorkInfo.State.SUCCEEDED, run<SynchronizeOfflineWorker>("Places"))
        assertNull(runBlocking { poiStore.get(PoiId("auh-002")) })
        assertEquals("places-v2", downloaded(OfflineComponent.Places)!!.synchronizationState!!.version)
        assertTrue(runBlocking { categoryStore.searchCategories("coffee") }.isNotEmpty())
        assertFalse((runBlocking { offlineMode.getState() } as OfflineModeState.Enabled).shouldMigrateOfflineCategories)

        // The map already at the server's version: its synchronization keeps the file in use
        assertEquals(WorkInfo.State.SUCCEEDED, run<DownloadOfflineWorker>("Map"))
        // The map was just downloaded at the server's current version. The folder's listing is
        // kept to compare after synchronisation.
        val mapFolder = File(mapStore.rootDirectory, downloaded(OfflineComponent.Map)!!.synchronizationState!!.version)
        val mapFiles = mapFolder.list()!!.toList()
        assertEquals(WorkInfo.State.SUCCEEDED, run<SynchronizeOfflineWorker>("Map"))
        // An unchanged listing shows that synchronising at the same version neither deletes nor
        // replaces the map file.
        assertEquals(mapFiles, mapFolder.list()?.toList())
    }

    /**
     * Deleting the offline data as the app runs it, on the app's component: signed in with the offline data downloaded by its workers, the
     * menu's sign out, then "Clear all" in the dialog; the app's watchers (as MainActivityViewModel starts them) and workers follow.
     */
    @Test fun `signing out with Clear all leaves no offline places or files`() {
        // The app component gets a ProfileMenuView inflation factory, so the profile menu can be
        // inflated from its layout with the app's repositories.
        val screens = AppScreens(server) {
            mapOf(ProfileMenuView::class.java.name to ProfileMenuView_InflationFactory(
                ProfileMenuPresenter_Factory(component.authorizationRepositoryProvider, component.userRepositoryProvider, component.feedbackRepositoryProvider),
                Provider { Duration.ZERO },
            ))
        }
        val app = screens.component
        // The app's scheduler moves onto an in-memory WorkManager, so work from the app's watchers
        // actually runs here.
        val work = app.inMemoryWorkManager(context)
        val offline = app.offlineModeRepositoryProvider.get()
        // These are the disk stores' root folders. They are checked as non-empty after the
        // downloads and as empty or missing after deletion.
        val files = app.offlineComponentStoresProvider.get().values.map { (it as DiskComponentStore).rootDirectory }
        fun places() = runBlocking { app.poiStoreProvider.get().get(PoiId("auh-002")) }
        screens.signIn()
        // The stores are process-wide: the mode is turned off, then on (the settings switch) before the watchers start
        runBlocking { offline.disableOffline(); offline.enableOffline() }
        // The watchers collect on the main thread. This scope is cancelled once the deletion has
        // succeeded.
        val watchers = CoroutineScope(Dispatchers.Main.immediate + Job())
        listOf(app.authorizationWatcherProvider.get(), app.offlineModeStateWatcherProvider.get()).forEach { it.watch(watchers) }
        // The wait ends once three parts report Downloaded, driven only by the watcher's scheduled
        // downloads.
        waitUntil { (runBlocking { offline.getState() } as OfflineModeState.Enabled).componentStates.values.count { it is DownloadState.Downloaded } == 3 }
        assertNotNull(places())
        assertTrue(files.all { it.list()!!.isNotEmpty() })

        val menu = (screens.activity.layoutInflater.inflate(R.layout.profile_bottom_sheet, null) as ProfileMenuView).also { screens.activity.setContentView(it) }
        // touch() waits until the button is shown and laid out, then dispatches a press and
        // release to the window.
        ProfileBottomSheetBinding.bind(menu).signOut.touch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button is the dialog's Clear all action. Pressing it signs out and turns
        // the offline mode off, and the watcher then schedules deleteOffline.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).touch()
        // The check is on the unique deleteOffline work. On timeout, the message gives the mode
        // state and that work's infos.
        waitUntil(onTimeout = { "${runBlocking { offline.getState() }}, delete work: ${work.getWorkInfosForUniqueWork("deleteOffline").get()}" }) {
            work.getWorkInfosForUniqueWork("deleteOffline").get().any { it.state == WorkInfo.State.SUCCEEDED }
        }
        watchers.cancel()
        screens.close()
        assertEquals(false, app.authorizationRepositoryProvider.get().isLoggedIn())
        assertNull(places())
        // Each of the two folders passes whether it is empty or no longer exists.
        assertEquals(listOf(true, true), files.map { it.list().isNullOrEmpty() })
    }

    @Test fun `analytics events are queued in the database and sent by the worker`() {
        runBlocking { analytics.track(AnalyticsEvent.EnableOfflineMode) }
        // The event is stored, and its send is held as ENQUEUED unique work. Nothing has reached
        // the server yet.
        assertEquals(WorkInfo.State.ENQUEUED, scheduler.workManager.getWorkInfosForUniqueWork("sendAnalytics").get().single().state)
        assertTrue(server.analyticsEvents.isEmpty())

        // Running the worker posts the queued event and empties the pending queue.
        assertEquals(WorkInfo.State.SUCCEEDED, run<SendAnalyticsWorker>())
        assertEquals(listOf("makani_offline_mode_on"), server.analyticsEvents.map { it["name"] })
        assertTrue(runBlocking { analyticsStore.getPending() }.isEmpty())
    }

    @Test fun `profile refresh fetches the signed-in user's profile, and fails when signed out`() {
        okHttp = OkHttpClient.Builder().authenticator(authorization.authenticator).addNetworkInterceptor(authorization.interceptor).build()
        // No user is signed in yet, so the fetch fails.
        assertEquals(WorkInfo.State.FAILED, run<ProfileFetchWorker>())

        // After signing in through the authorization repository, the same worker succeeds and
        // stores a profile.
        assertTrue(runBlocking { authorization.authorizationRepository.signIn("+971500000001", "Makani123") } is Response.Success)
        assertEquals(WorkInfo.State.SUCCEEDED, run<ProfileFetchWorker>())
        assertNotNull(runBlocking { profileStore.get() })
    }
}
