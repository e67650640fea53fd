package com.syriren.makani.feedback

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cash.inject.inflation.InflationInjectFactory
import com.squareup.moshi.Moshi
import com.syriren.makani.R
import com.syriren.makani.common.view.InputTextField
import com.syriren.makani.databinding.FeedbackScreenBinding
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideFeedbackRepositoryFactory
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.infrastructure.UserRepositoryImpl
import com.syriren.makani.integration.AndroidSystemInfoProvider
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideRemoteConfigFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.SystemLocaleProvider
import com.syriren.makani.integration.text.FeedbackResourceMessages
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideFeedbackServiceFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideProfileServiceFactory
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.ProfileStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.stubserver.StubServer
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/** Job 34 through the feedback screen, inflated as MainActivity's InflationInjectFactory inflates it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class FeedbackScreenTest {
    // The stand-in remote config's form posts to the shared stand-in server
    private val server = StubServer.shared

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun `the remote config's form shows, sending waits for every field and posts the form`() {
        val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
        val context = activity.application
        val url = server.url.toHttpUrl()
        val moshi = Moshi.Builder().build()
        val base = NetworkModule_ProvideBaseRetrofitFactory(Provider { moshi }, Provider { url }).get()
        val api = NetworkModule_ProvideApiRetrofitFactory(Provider { base }, Provider { OkHttpClient() }, Provider { url }).get()
        val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
        val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
        val places = PoiRepositoryImpl(PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver), NetworkModule_ProvidePlacesServiceFactory { api }.get())
        val users = UserRepositoryImpl(NetworkModule_ProvideProfileServiceFactory { api }.get(), ProfileStore(database, Dispatchers.Unconfined), places)
        val repository = InfrastructureModule_ProvideFeedbackRepositoryFactory(
            IntegrationModule_Companion_ProvideRemoteConfigFactory.create(), Provider { Dispatchers.IO },
            NetworkModule_ProvideFeedbackServiceFactory(Provider { api }), Provider { moshi }
        )
        val presenter = FeedbackPresenter_Factory(
            repository, Provider { AndroidSystemInfoProvider(users) }, Provider { Duration.ofMillis(10) }, Provider { FeedbackResourceMessages(context) }
        )
        val inflater = LayoutInflater.from(activity)
        inflater.factory2 = InflationInjectFactory(
            mapOf(FeedbackScreen::class.java.name to FeedbackScreen_InflationFactory_Factory(Provider { SystemLocaleProvider(context) }, presenter).get())
        )
        val screen = inflater.inflate(FeedbackScreenKey.layout(), null) as FeedbackScreen
        activity.setContentView(screen)
        val binding = FeedbackScreenBinding.bind(screen)

        // The stand-in remote config's schema: a subject and a message, in the device's language
        waitUntil { binding.recyclerView.childCount == 2 }
        val rows = (0 until 2).map { binding.recyclerView.getChildAt(it) }
        assertEquals(listOf("Subject", "Message"), rows.map { (it as ViewGroup).getChildAt(0).let { label -> (label as TextView).text.toString() } })
        assertEquals(View.VISIBLE, binding.send.visibility)
        assertFalse(binding.send.isEnabled)

        // An empty field keeps sending off
        val inputs = rows.map { (it as ViewGroup).getChildAt(1) as InputTextField }
        inputs[0].input.setText("Search")
        waitUntil { true }
        assertFalse(binding.send.isEnabled)
        inputs[1].input.setText("Finds my street")
        waitUntil { binding.send.isEnabled }
        val posted = server.feedbackForms.size
        binding.send.performClick()
        waitUntil { server.feedbackForms.size > posted }
        assertEquals("Search" to "Finds my street", server.feedbackForms.last().let { it["subject"] to it["message"] })
    }
}
