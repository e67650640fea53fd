/*
 * Drives the feedback screen against a StubServer and inflates it through a factory map built from
 * the app component's providers, with the server's URL set in a system property. feedbackScreen()
 * inflates the layout, sets it as content and waits for the two form rows. The tests then type
 * into each row's InputTextField and watch the send button's enabled state. They check either the
 * form the server received or, with the server stopped, the snackbar prompt and the input that is
 * kept. After each test the screens close, the property is cleared and the server stops.
 */
package com.syriren.makani.feedback

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syriren.makani.common.view.InputTextField
import com.syriren.makani.databinding.FeedbackScreenBinding
import com.syriren.makani.details.AppScreens
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePromptDisplayDurationFactory
import com.syriren.makani.integration.text.FeedbackResourceMessages
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Feedback through the feedback screen, inflated as MainActivity's InflationInjectFactory inflates it, on the app's component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class FeedbackScreenTest {
    // The stand-in remote config's form posts to the stand-in server named by stubserver.url
    private val server = StubServer.start().also { System.setProperty("stubserver.url", it.url) }
    /**
     * Only the feedback screen gets a factory. Its presenter is built from the component's
     * providers plus the prompt display duration from IntegrationModule.
     */
    private val screens = AppScreens(server) {
        val c = component
        mapOf(FeedbackScreen::class.java.name to FeedbackScreen_InflationFactory(c.provideLocaleProvider, FeedbackPresenter_Factory(
            c.feedbackRepositoryProvider, c.systemInfoProvider, IntegrationModule_Companion_ProvidePromptDisplayDurationFactory.create(),
            c.feedbackResourceMessagesProvider,
        )))
    }
    private val activity = screens.activity

    @After
    fun stop() {
        screens.close()
        System.clearProperty("stubserver.url")
        server.stop()
    }

    /** The feedback screen with the stand-in remote config's schema: a subject and a message, in the device's language. */
    private fun feedbackScreen(): FeedbackScreenBinding {
        // Inflated with no parent and then set as the content view, so the screen is attached to
        // the activity.
        val screen = LayoutInflater.from(activity).inflate(FeedbackScreenKey.layout(), null) as FeedbackScreen
        activity.setContentView(screen)
        val binding = FeedbackScreenBinding.bind(screen)
        // The form's rows arrive after inflation, so the wait holds until both are bound.
        waitUntil { binding.recyclerView.childCount == 2 }
        return binding
    }

    /**
     * Expects exactly two rows; in each row child 0 is the label and child 1 is the
     * InputTextField.
     */
    private fun FeedbackScreenBinding.rows() = (0 until 2).map { recyclerView.getChildAt(it) as ViewGroup }
    private fun FeedbackScreenBinding.inputs() = rows().map { it.getChildAt(1) as InputTextField }

    @Test
    fun `the remote config's form shows, sending waits for every field and posts the form with the system info`() {
        val binding = feedbackScreen()
        assertEquals(listOf("Subject", "Message"), binding.rows().map { (it.getChildAt(0) as TextView).text.toString() })
        assertEquals(View.VISIBLE, binding.send.visibility)
        assertFalse(binding.send.isEnabled)

        // An empty field keeps sending off; the row typed in stays, rebound in place
        val row = binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        binding.inputs()[0].input.setText("Search")
        // The adapter's list holds the typed value before the looper is idled and the holder is
        // checked again.
        waitUntil { (binding.recyclerView.adapter as FeedbackAdapter).currentList[0].value == "Search" }
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame shows that the row kept its view and was not replaced by a new holder.
        assertSame(row, binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertFalse(binding.send.isEnabled)
        binding.inputs()[1].input.setText("Finds my street")
        // Sending is enabled only after both fields have text.
        waitUntil { binding.send.isEnabled }
        binding.send.performClick()
        waitUntil { server.feedbackForms.isNotEmpty() }
        val form = server.feedbackForms.single()
        // Besides the two fields, the posted form carries a "platform" value of "Android" taken
        // from the system info.
        assertEquals(listOf("Search", "Finds my street", "Android"), listOf(form["subject"], form["message"], form["platform"]))
        // A sent form is emptied
        waitUntil { binding.inputs().all { it.input.text.isNullOrEmpty() } }
    }

    @Test
    fun `a form that cannot be sent stays filled in and a prompt says so`() {
        val binding = feedbackScreen()
        // The server stops after the form has loaded, so the form shows but posting it fails.
        server.stop()
        binding.inputs()[0].input.setText("Search")
        binding.inputs()[1].input.setText("Finds my street")
        waitUntil { binding.send.isEnabled }
        binding.send.performClick()

        // The expected prompt text comes from FeedbackResourceMessages for this activity.
        val prompt = FeedbackResourceMessages(activity).message
        waitUntil { activity.findViewById<TextView>(com.syriren.makani.common.R.id.snackbar_text)?.text?.toString() == prompt }
        assertEquals(listOf("Search", "Finds my street"), binding.inputs().map { it.input.text.toString() })
        // After the failure the button stays enabled, so the same input can be sent again.
        assertTrue(binding.send.isEnabled)
    }
}
