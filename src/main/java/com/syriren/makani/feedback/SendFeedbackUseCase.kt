/*
 * Turns each send-feedback event into a stream of model updates. For each event it reads the
 * current model and skips the event when there is no url or allFieldsFilled is false. Otherwise it
 * emits a loading update and submits the fields and system info through the repository. On success
 * it clears every field value; on failure it shows a timed prompt and logs the error.
 */
package com.syriren.makani.feedback

import android.util.Log
import com.syriren.logger.Logger
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.feedback.FeedbackMessages
import com.syriren.makani.domain.feedback.FeedbackRepository
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration

internal class SendFeedbackUseCase(
    private val feedbackRepository: FeedbackRepository,
    private val promptDisplayDuration: Duration,
    private val feedbackMessages: FeedbackMessages,
    private val awaitForModel: suspend () -> FeedbackUiModel
) : UseCase<FeedbackEvent.SendFeedback, FeedbackUiModel> {

    override fun transform(events: Flow<FeedbackEvent.SendFeedback>): Flow<suspend (FeedbackUiModel) -> FeedbackUiModel> = flow {
        events.collect {
            // The model is fetched again for every event, so the checks and the submitted fields
            // reflect its state when that event arrives.
            val model = awaitForModel()

            val url = model.url
            // return@collect ends handling of this event only; later events are still collected.
            if (url == null || !model.allFieldsFilled) return@collect

            emit { it.copy(loading = true) }

            when (val response = feedbackRepository.submit(url, model.fields, model.systemInfo)) {
                is Response.Success -> {
                    Analytics.instance.log(AnalyticsEvent.FeedbackSent)
                    // The lambda's own model parameter shadows the outer one, so values are
                    // cleared on whatever model is current when the update is applied.
                    emit { model -> model.copy(fields = model.fields.map { it.copy(value = "") }, loading = false) }
                }

                is Response.Failure -> {
                    Analytics.instance.log(AnalyticsEvent.SendingFeedbackError)
                    // The prompt text comes from feedbackMessages and is passed
                    // promptDisplayDuration, together with resetting loading.
                    emitWithPrompt(promptDisplayDuration) { it.copy(loading = false, promptMessage = feedbackMessages.message) }

                    when (response) {
                        is Response.Failure.Http -> if (Logger.isLoggable(Log.ERROR, null)) {
                            Logger.log(Log.ERROR, null, null, "Feedback http error ${response.code}")
                        }
                        is Response.Failure.Network -> if (Logger.isLoggable(Log.ERROR, null)) {
                            Logger.log(Log.ERROR, null, response.throwable, "Feedback network error")
                        }
                    }
                }
            }
        }
    }

}
