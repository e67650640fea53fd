/*
 * Resumes only while the continuation is active, so cancelled or completed ones are skipped.
 */
package com.syriren.makani.common

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) {
        resume(value)
    }
}
