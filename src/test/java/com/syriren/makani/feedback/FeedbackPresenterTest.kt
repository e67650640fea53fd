package com.syriren.makani.feedback

import android.app.Application
import android.os.Looper
import com.syriren.makani.domain.feedback.FeedbackField
import com.syriren.makani.domain.feedback.FeedbackMessages
import com.syriren.makani.domain.feedback.FeedbackRepository
import com.syriren.makani.domain.feedback.FeedbackSchema
import com.syriren.makani.domain.feedback.FeedbackSchema.InputType
import com.syriren.makani.domain.feedback.FeedbackSchema.SystemInfoType
import com.syriren.utils.common.Response
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Duration

// the plain Application hosts these tests, without MakaniApplication's initializers
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FeedbackPresenterTest {
    private val osVersion = FeedbackSchema.SystemInfo("os", SystemInfoType.OsVersion)
    private val schema = FeedbackSchema(
        url = "http://127.0.0.1/feedback-form".toHttpUrl(),
        inputs = listOf(
            FeedbackSchema.Input("name", "Name", "الاسم", "Your name", "اسمك", InputType.ShortText),
            FeedbackSchema.Input("message", "Message", "الرسالة", "Tell us", "أخبرنا", InputType.LongText),
        ),
        systemInfo = listOf(osVersion),
    )
    private val posts = mutableListOf<Map<String, String>>()
    private var answer: Response<Unit> = Response.Success(Unit)
    private var remoteSchema: FeedbackSchema? = schema

    private val repository = object : FeedbackRepository {
        override suspend fun fetchSchema() = remoteSchema
        override suspend fun submit(url: HttpUrl, fields: List<FeedbackField>, systemInfo: Map<FeedbackSchema.SystemInfo, String>): Response<Unit> {
            posts += fields.associate { it.input.id to it.value } + systemInfo.mapKeys { it.key.id }
            return answer
        }
    }
    private val presenter = FeedbackPresenter(
        repository,
        object : SystemInfoProvider {
            override suspend fun fetchInfo(info: List<FeedbackSchema.SystemInfo>) = info.associateWith { "15 (35)" }
        },
        Duration.ofSeconds(3),
        object : FeedbackMessages { override val message = "Sending failed" },
    )
    private val models = mutableListOf<FeedbackUiModel>()

    private fun send(event: FeedbackEvent) {
        presenter.scope.launch { presenter.sendEvents(event) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start() {
        presenter.scope.launch { presenter.models.collect { models += it } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the form is posted with the system info only once every field is filled`() {
        start()
        send(FeedbackEvent.UpdateField("name", "Sara"))
        send(FeedbackEvent.SendFeedback)
        assertEquals(emptyList<Map<String, String>>(), posts)

        send(FeedbackEvent.UpdateField("message", "Great app"))
        send(FeedbackEvent.SendFeedback)
        assertEquals(listOf(mapOf("name" to "Sara", "message" to "Great app", "os" to "15 (35)")), posts)
        assertTrue(models.last().fields.all { it.value.isEmpty() })
    }

    @Test
    fun `a failed post keeps the form and prompts, and no schema shows no form`() {
        answer = Response.Failure.Http(500)
        start()
        send(FeedbackEvent.UpdateField("name", "Sara"))
        send(FeedbackEvent.UpdateField("message", "Great app"))
        send(FeedbackEvent.SendFeedback)
        assertEquals("Sending failed", models.last().promptMessage)
        assertEquals(listOf("Sara", "Great app"), models.last().fields.map { it.value })

        remoteSchema = null
        val empty = FeedbackPresenter(repository, object : SystemInfoProvider {
            override suspend fun fetchInfo(info: List<FeedbackSchema.SystemInfo>) = emptyMap<FeedbackSchema.SystemInfo, String>()
        }, Duration.ofSeconds(3), object : FeedbackMessages { override val message = "" })
        val emptyModels = mutableListOf<FeedbackUiModel>()
        empty.scope.launch { empty.models.collect { emptyModels += it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(emptyModels.last().fields.isEmpty() && !emptyModels.last().loading)
    }
}
