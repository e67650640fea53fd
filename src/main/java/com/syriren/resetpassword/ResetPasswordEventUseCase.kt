package com.syriren.resetpassword

import kotlinx.coroutines.flow.Flow

/**
 * One update maps the current UI model to the next and may suspend.
 */
internal typealias SingleUpdate = suspend (ResetPasswordUiModel) -> ResetPasswordUiModel

// Turns the events of one reset password step into updates of the UI model.
internal interface ResetPasswordEventUseCase<EventT : ResetPasswordEvent> {
    fun handle(events: Flow<EventT>): Flow<SingleUpdate>
}
