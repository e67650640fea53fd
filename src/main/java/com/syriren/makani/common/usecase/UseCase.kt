package com.syriren.makani.common.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

interface UseCase<Event : Any, UiModel : Any> {
    fun transform(events: Flow<Event>): Flow<suspend (UiModel) -> UiModel>
}

/**
 * Feeds the use case only the events of its own type [EventT] out of all the [events] of a presenter.
 */
inline fun <reified EventT : Any, UiModel : Any> UseCase<EventT, UiModel>.handle(
    events: Flow<Any?>,
): Flow<suspend (UiModel) -> UiModel> = transform(events.filterIsInstance<EventT>())
