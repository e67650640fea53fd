/*
 * Default hints are built each time the flow is collected, then turned into one model update.
 */
package com.syriren.makani.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun GetHintsUseCase.showDefaultHints(): Flow<suspend (SearchUiModel) -> SearchUiModel> =
    flow {
        val items = buildDefaultHints()
        emit(defaultHintsModelUpdate(items))
    }
