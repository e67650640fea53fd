package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.GetHomes
import kotlinx.coroutines.flow.FlowCollector

/** Emits [homes] downstream before the upstream values are collected. */
internal suspend fun FlowCollector<GetHomes>.emitHomes(homes: GetHomes) {
    // Suspends until the downstream collector has handled this value, so upstream values always
    // follow it.
    emit(homes)
}
