package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.internal.ContinuationCancelableCallback
import com.syriren.makani.map.internal.applyTransition
import com.syriren.makani.map.internal.controllers.NavigationCameraState.AdjustingNavigationCamera
import com.syriren.makani.map.internal.controllers.NavigationCameraState.AdjustingPadding
import com.syriren.makani.map.internal.controllers.NavigationCameraState.PaddingApplied
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.threeten.bp.Duration

internal class NavigationControllerTopDownViewClosure3(
    private val controller: NavigationController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        controller.cameraState.value = AdjustingNavigationCamera

        controller.map.locationComponent.applyTransition(
            8,
            Duration.ZERO
        )

        controller.awaitCameraMode(
            36,
            0.0,
            0.0
        );

        controller.cameraState.value = AdjustingPadding

        suspendCancellableCoroutine { continuation ->
            controller.map.locationComponent.i(
                controller.defaultPadding,
                750,
                ContinuationCancelableCallback(continuation)
            )
        }
        controller.cameraState.value = PaddingApplied
    }

}
