/*
 * Turns profile-menu open events into reducers that set isFeedbackEnabled, based on whether the
 * feedback repository returns a schema. The check runs once when collection starts, and again for
 * each OpenProfileMenu event.
 */
package com.syriren.profile.presenter

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.feedback.FeedbackRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal class FeedbackUseCase(
    private val repository: FeedbackRepository,
) : UseCase<OpenProfileMenu, ProfileMenuUiModel> {
    private suspend fun FlowCollector<UiModelReducer<ProfileMenuUiModel>>.emitIsFeedbackEnabled() {
        val schema = repository.fetchSchema()
        // A null schema turns feedback off, and any non-null schema turns it on.
        emit { copy(isFeedbackEnabled = schema != null) }
    }

    override fun transform(events: Flow<OpenProfileMenu>): Flow<UiModelReducer<ProfileMenuUiModel>> =
        flow { events.collect { emitIsFeedbackEnabled() } }
            .onStart { emitIsFeedbackEnabled() }
}
