package com.syriren.makani.search

import kotlinx.coroutines.flow.Flow

interface SearchEventUseCase<EventT : SearchEvent> {
  fun handle(events: Flow<EventT>): Flow<SearchPartialState>
}
