/*
 * Suspend predicate that yields true only when the given navigation camera state equals
 * PaddingApplied.
 */
package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.internal.controllers.NavigationCameraState.PaddingApplied

internal class NavigationControllerResumeTrackingClosure2 : suspend (NavigationCameraState) -> Boolean {

    override suspend fun invoke(
        cameraState: NavigationCameraState
    ): Boolean = cameraState == PaddingApplied
}
