/*
 * Load progress: idle, pending, done, or failed with a FailReason that defaults to Unidentified.
 */
package com.syriren.makani.domain

sealed interface LoadingState {
    object Idle : LoadingState
    object Pending : LoadingState
    object Done : LoadingState
    data class Fail(
        val reason: FailReason = FailReason.Unidentified,
    ) : LoadingState
}
