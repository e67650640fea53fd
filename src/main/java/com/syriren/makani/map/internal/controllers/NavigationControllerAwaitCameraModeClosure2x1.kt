package com.syriren.makani.map.internal.controllers

import com.syriren.makani.common.resumeIfActive
import com.mapbox.mapboxsdk.location.OnLocationCameraTransitionListener
import kotlinx.coroutines.CancellableContinuation

class NavigationControllerAwaitCameraModeClosure2x1(
    private val continuation: CancellableContinuation<Unit>
) : OnLocationCameraTransitionListener {

    override fun a(cameraMode: Int) {
        continuation resumeIfActive Unit
    }

    override fun b(cameraMode: Int) {
        continuation resumeIfActive Unit
    }
}
