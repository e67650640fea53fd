package com.syriren.makani.common.usecase

import kotlinx.coroutines.flow.Flow

interface UseCase<Event : Any, UiModel : Any> {
    fun handle(events: Flow<Event>): Flow<UiModel>
}
