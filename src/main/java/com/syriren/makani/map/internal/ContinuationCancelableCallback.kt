package com.syriren.makani.map.internal

import com.syriren.makani.common.resumeIfActive
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.CancellableContinuation

/**
 * A [MapboxMap.CancelableCallback] that resumes a continuation when the callback finishes or is cancelled.
 */
internal class ContinuationCancelableCallback(
    private val continuation: CancellableContinuation<Unit>
) : MapboxMap.CancelableCallback {

    override fun onFinish() {
        continuation.resumeIfActive(Unit)
    }

    /**
     * A cancelled callback resumes with Unit just like a finished one, so the waiting caller
     * carries on in both cases.
     */
    override fun onCancel() {
        continuation.resumeIfActive(Unit)
    }

}
