/*
 * Maps update-field events to model reducers that replace the matching field's value.
 */
package com.syriren.makani.feedback

import com.syriren.makani.common.usecase.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class UpdateFieldUseCase(
    private val awaitForSchema: suspend () -> Unit
) : UseCase<FeedbackEvent.UpdateField, FeedbackUiModel> {
    override fun transform(
        events: Flow<FeedbackEvent.UpdateField>
    ): Flow<suspend (FeedbackUiModel) -> FeedbackUiModel> = flow {
        events.collect { field ->
            awaitForSchema()
            emit { model ->
                model.copy(
                    fields = model.fields.map { item ->
                        if (item.input.id == field.id) {
                            item.copy(value = field.value)
                        } else item
                    }
                )
            }
        }
    }
}
