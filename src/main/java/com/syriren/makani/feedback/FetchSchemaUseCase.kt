/*
 * Turns the feedback schema into one state reducer for the screen. The incoming events are not
 * read; when collected, the flow fetches the schema once, gathers the system info it asks for, and
 * emits a single function that fills the model, or only ends loading when no schema came back.
 */
package com.syriren.makani.feedback

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.feedback.FeedbackField
import com.syriren.makani.domain.feedback.FeedbackRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class FetchSchemaUseCase(
    private val repository: FeedbackRepository,
    private val systemInfoProvider: SystemInfoProvider
) : UseCase<FeedbackEvent, FeedbackUiModel> {

    override fun transform(
        events: Flow<FeedbackEvent>
    ): Flow<suspend (FeedbackUiModel) -> FeedbackUiModel> {
        return flow {
            val schema = repository.fetchSchema()
            // A null schema leaves fields, url and systemInfo unchanged and only clears loading.
            if (schema == null) {
                emit { it.copy(loading = false) }
            } else {
                val info = systemInfoProvider.fetchInfo(schema.systemInfo)
                emit {
                    it.copy(
                        fields = schema.inputs.map { input ->
                            FeedbackField(input = input, value = "")
                        },
                        url = schema.url,
                        systemInfo = info,
                        loading = false
                    )
                }
            }
        }
    }
}
