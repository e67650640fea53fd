/*
 * Causes a load can fail with; LoadingState.Fail defaults to Unidentified.
 */
package com.syriren.makani.domain

enum class FailReason {
    Unidentified,
    NoConnection,
}
