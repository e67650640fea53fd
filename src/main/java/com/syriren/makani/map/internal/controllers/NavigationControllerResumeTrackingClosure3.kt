package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.internal.controllers.NavigationCameraState.AdjustingNavigationCamera
import com.syriren.makani.map.internal.controllers.NavigationCameraState.PaddingApplied
import kotlinx.coroutines.CoroutineScope

internal class NavigationControllerResumeTrackingClosure3(
    private val controller: NavigationController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.cameraState.value = AdjustingNavigationCamera
        controller.awaitCameraMode(
            34,
            null,
            45.0
        )
        controller.map.locationComponent.i(
            controller.padding,
            750,
            null
        )
        controller.cameraState.value = PaddingApplied
    }

}
