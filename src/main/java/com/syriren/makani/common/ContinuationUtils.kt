package com.syriren.makani.common

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal fun CancellableContinuation<Any?>.resumeIfActive(value: Any?) {
    if (isActive) {
        resume(value)
    }
}
