package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.internal.ContinuationCancelableCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal class NavigationControllerApplyPaddingClosure3(
    private val controller: NavigationController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.cameraState.value = NavigationCameraState.AdjustingPadding

        suspendCancellableCoroutine<Unit> {
            val transformation = controller.mapboxMap.j
            val paddings = controller.padding
            val duration = 750L
            val callback = ContinuationCancelableCallback(it)
            transformation.i(paddings, duration, callback)
        }

        controller.cameraState.value = NavigationCameraState.PaddingApplied
    }
}
