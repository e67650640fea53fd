package com.syriren.makani.feedback

import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.feedback.FeedbackMessages
import com.syriren.makani.domain.feedback.FeedbackRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

class FeedbackPresenter @Inject constructor(
    feedbackRepository: FeedbackRepository,
    systemInfoProvider: SystemInfoProvider,
    @PromptDisplayDuration promptDuration: Duration,
    feedbackMessages: FeedbackMessages
) : Presenter<FeedbackEvent, FeedbackUiModel>() {

    /*
     * Each use case turns the events it handles into mutators: suspend functions that take the
     * current UI model and return the updated one. The mutators are applied one after another
     * in transform, so each use case only has to change its own part of the model.
     *
     * For example,
     * preState.copy(fields = preState.fields.update(updatedField))
     */
    private val updateFieldUseCase = UpdateFieldUseCase(::awaitForSchema)
    private val fetchSchemaUseCase =
        FetchSchemaUseCase(feedbackRepository, systemInfoProvider)
    private val sendFeedbackUseCase =
        SendFeedbackUseCase(
            feedbackRepository = feedbackRepository,
            promptDisplayDuration = promptDuration,
            feedbackMessages = feedbackMessages,
            awaitForModel = ::awaitForModel
        )

    /**
     * The order of this list does not set the order in which mutators run. merge forwards them as
     * each use case emits.
     */
    private val useCases = listOf<(Flow<FeedbackEvent>) -> Flow<suspend (FeedbackUiModel) -> FeedbackUiModel>>(
        updateFieldUseCase::handle,
        fetchSchemaUseCase::handle,
        sendFeedbackUseCase::handle
    )

    /**
     * runningFold emits the seed first, so collectors get the initial model before any event.
     * distinctUntilChanged then drops mutators whose result equals the previous model.
     */
    override fun transform(events: Flow<FeedbackEvent>): Flow<FeedbackUiModel> {
        // Every use case is given the same events flow to collect.
        val transformers = useCases.map { useCase -> useCase(events) }

        // Merge transformers then accumulate the result to UI model
        return transformers.merge()
            .runningFold(FeedbackUiModel(emptyList(), null, emptyMap(), true, null)) { preModel, mutator -> mutator(preModel) }
            .distinctUntilChanged()
    }

    // Suspends until a model with a non-empty list of fields has been emitted
    private suspend fun awaitForSchema() {
        // If no model with fields ever arrives, this suspends indefinitely. If models completes
        // first, first throws NoSuchElementException.
        models.first { it.fields.isNotEmpty() }
    }

    // Returns the first model emitted by the presenter
    private suspend fun awaitForModel(): FeedbackUiModel {
        return models.first()
    }
}
