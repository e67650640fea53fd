/*
 * Checks that the Min-App-Version the server reports decides whether UpdateRequiredPresenter asks
 * for an update. The interceptor on the client is given the same store that
 * AppConfigurationRepositoryImpl reads for the presenter, so each call to the server is what moves
 * the presenter's isUpdateRequired flag. The test waits for each expected value in turn.
 */
package com.syriren.appupdate

import android.app.Application
import com.syriren.makani.infrastructure.configuration.AppConfigurationRepositoryImpl
import com.syriren.makani.integration.AndroidAppVersionProvider
import com.syriren.makani.integration.MinAppVersionInterceptor
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAppConfigurationStore$android_store_releaseFactory`
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateRequiredTest {
    private val server = StubServer.start()

    @After fun stop() = server.stop()

    // The stored configuration as the app keeps it: the last Min-App-Version seen.
    private val store = `AndroidStoreModule_Bindings_ProvidesAppConfigurationStore$android_store_releaseFactory`(
        `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory` { RuntimeEnvironment.getApplication() }
    ).get()

    private val client = OkHttpClient.Builder()
        .addInterceptor(MinAppVersionInterceptor(store, Dispatchers.Unconfined))
        .build()

    /**
     * Sets the version the server will report, then makes one synchronous call and closes the
     * response at once; only the response headers matter, and the body is never read.
     */
    private fun callServer(minAppVersion: String) {
        server.minAppVersion = minAppVersion
        client.newCall(Request.Builder().url("${server.url}api/offline-data/search-categories").build()).execute().close()
    }

    @Test fun `a Min-App-Version above the app's version makes an update required, one not above does not`() {
        val presenter = UpdateRequiredPresenter(AppConfigurationRepositoryImpl(store), AndroidAppVersionProvider())
        val models = mutableListOf<Boolean>()
        // The list keeps every isUpdateRequired value in the order it was emitted, so each wait
        // below checks only the latest one.
        CoroutineScope(Dispatchers.Main).launch { presenter.models.collect { models += it.isUpdateRequired } }

        callServer("1.13")
        // lastOrNull is needed here because no model may have arrived yet; the later waits can use
        // last() because this one has already seen a value.
        waitUntil { models.lastOrNull() == false }
        callServer("99")
        waitUntil { models.last() }
        // Going back to a low version must clear the flag again, so the flag follows the latest
        // header and does not stay set once raised.
        callServer("1.0")
        waitUntil { !models.last() }
        presenter.stop()
    }
}
