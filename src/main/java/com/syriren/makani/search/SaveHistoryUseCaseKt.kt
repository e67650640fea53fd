@file:JvmName("SaveHistoryUseCaseKt")

package com.syriren.makani.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Runs the action for every upstream value and emits nothing downstream.
internal inline fun <T> Flow<T>.blackHole(crossinline action: suspend (T) -> Unit): Flow<Nothing> =
    flow { collect { action(it) } }
