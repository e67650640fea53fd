/*
 * Narrows UseCase to a single SearchEvent subtype paired with SearchUiModel.
 */
package com.syriren.makani.search

import com.syriren.makani.common.usecase.UseCase

interface SearchEventUseCase<EventT : SearchEvent> : UseCase<EventT, SearchUiModel>
