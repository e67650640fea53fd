/*
 * Turns a SetLastName event into one reducer emitted on the collector. The reducer copies the
 * model and replaces only lastName with the event value passed through validIf, with
 * String::isNotBlank as the test.
 */
package com.syriren.profile.edit.presenter.internal

import com.syriren.makani.common.validation.validIf
import com.syriren.profile.edit.presenter.EditNameEvent
import com.syriren.profile.edit.presenter.EditProfileUiModel
import kotlinx.coroutines.flow.FlowCollector

// Emits a reducer that stores the validated last name in the model.
internal class EditNameUseCaseUpdateLastNameClosure(
    private val event: EditNameEvent.SetLastName,
) : suspend (FlowCollector<suspend (EditProfileUiModel) -> EditProfileUiModel>) -> Unit {

    /**
     * Each call emits one reducer and suspends until the collector takes it.
     */
    override suspend fun invoke(collector: FlowCollector<suspend (EditProfileUiModel) -> EditProfileUiModel>) {
        // A whitespace-only value such as "  " is still stored, with isNotBlank deciding its
        // validity.
        collector.emit { model ->
            model.copy(lastName = event.value.validIf(predicate = String::isNotBlank))
        }
    }
}
