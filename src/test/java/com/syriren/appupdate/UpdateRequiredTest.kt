package com.syriren.appupdate

import android.app.Application
import android.os.Looper
import com.syriren.makani.domain.configuration.AppVersion
import com.syriren.makani.domain.configuration.MapMode
import com.syriren.makani.infrastructure.configuration.AppConfigurationRepositoryImpl
import com.syriren.makani.integration.AndroidAppVersionProvider
import com.syriren.makani.integration.MinAppVersionInterceptor
import com.syriren.makani.store.offline.AppConfigurationStore
import com.syriren.stubserver.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateRequiredTest {
    private val server = StubServer.start()

    @After fun stop() = server.stop()

    // The stored configuration as the app keeps it: the last Min-App-Version seen.
    private val store = object : AppConfigurationStore {
        val appVersion = MutableStateFlow<AppVersion?>(null)
        override suspend fun setMapMode(mode: MapMode) = Unit
        override fun observeAppVersion(): Flow<AppVersion?> = appVersion
        override fun observeMapMode(): Flow<MapMode?> = emptyFlow()
        override suspend fun getLastUpdated(): Instant = Instant.EPOCH
        override suspend fun setLastUpdated(lastUpdated: Instant) = Unit
        override suspend fun getDeviceId() = "device-1"
        override suspend fun setAppVersion(newVersion: AppVersion) { appVersion.value = newVersion }
    }

    private val client = OkHttpClient.Builder()
        .addInterceptor(MinAppVersionInterceptor(store, Dispatchers.Unconfined))
        .build()

    private fun callServer(minAppVersion: String) {
        server.minAppVersion = minAppVersion
        client.newCall(Request.Builder().url("${server.url}api/offline-data/search-categories").build()).execute().close()
    }

    @Test fun `a Min-App-Version above the app's version makes an update required, one not above does not`() {
        val presenter = UpdateRequiredPresenter(AppConfigurationRepositoryImpl(store), AndroidAppVersionProvider())
        val models = mutableListOf<Boolean>()
        CoroutineScope(Dispatchers.Main).launch { presenter.models.collect { models += it.isUpdateRequired } }

        callServer("1.13")
        shadowOf(Looper.getMainLooper()).idle()
        callServer("99")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false, true), models)
        presenter.stop()
    }
}
