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
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePromptDisplayDurationFactory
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
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock

/** Job 34 through the feedback screen, inflated as MainActivity's InflationInjectFactory inflates it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class FeedbackScreenTest {
    // The stand-in remote config's form posts to the stand-in server named by stubserver.url
    private val server = StubServer.start().also { System.setProperty("stubserver.url", it.url) }
    private val controller = Robolectric.buildActivity(RetainerActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun stop() {
        controller.destroy() // detaches the screen, which releases its shared presenter
        System.clearProperty("stubserver.url")
        server.stop()
    }

    /** The feedback screen with the stand-in remote config's schema: a subject and a message, in the device's language. */
    private fun feedbackScreen(): FeedbackScreenBinding {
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
            repository, Provider { AndroidSystemInfoProvider(users) }, IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create(),
            Provider { FeedbackResourceMessages(context) }
        )
        val inflater = LayoutInflater.from(activity)
        inflater.factory2 = InflationInjectFactory(
            mapOf(FeedbackScreen::class.java.name to FeedbackScreen_InflationFactory_Factory(Provider { SystemLocaleProvider(context) }, presenter).get())
        )
        val screen = inflater.inflate(FeedbackScreenKey.layout(), null) as FeedbackScreen
        activity.setContentView(screen)
        val binding = FeedbackScreenBinding.bind(screen)
        waitUntil { binding.recyclerView.childCount == 2 }
        return binding
    }

    private fun FeedbackScreenBinding.rows() = (0 until 2).map { recyclerView.getChildAt(it) as ViewGroup }
    private fun FeedbackScreenBinding.inputs() = rows().map { it.getChildAt(1) as InputTextField }

    @Test
    fun `the remote config's form shows, sending waits for every field and posts the form with the system info`() {
        val binding = feedbackScreen()
        assertEquals(listOf("Subject", "Message"), binding.rows().map { (it.getChildAt(0) as TextView).text.toString() })
        assertEquals(View.VISIBLE, binding.send.visibility)
        assertFalse(binding.send.isEnabled)

        // An empty field keeps sending off
        binding.inputs()[0].input.setText("Search")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.send.isEnabled)
        binding.inputs()[1].input.setText("Finds my street")
        waitUntil { binding.send.isEnabled }
        binding.send.performClick()
        waitUntil { server.feedbackForms.isNotEmpty() }
        val form = server.feedbackForms.single()
        assertEquals(listOf("Search", "Finds my street", "Android"), listOf(form["subject"], form["message"], form["platform"]))
        // A sent form is emptied
        waitUntil { binding.inputs().all { it.input.text.isNullOrEmpty() } }
    }

    @Test
    fun `a form that cannot be sent stays filled in and a prompt says so`() {
        val binding = feedbackScreen()
        server.stop()
        binding.inputs()[0].input.setText("Search")
        binding.inputs()[1].input.setText("Finds my street")
        waitUntil { binding.send.isEnabled }
        binding.send.performClick()

        val prompt = FeedbackResourceMessages(activity).message
        waitUntil { activity.findViewById<TextView>(com.syriren.makani.common.R.id.snackbar_text)?.text?.toString() == prompt }
        assertEquals(listOf("Search", "Finds my street"), binding.inputs().map { it.input.text.toString() })
        assertTrue(binding.send.isEnabled)
    }
}
