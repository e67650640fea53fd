/*
 * Suspend predicate that yields true for any NavigationCameraState except
 * AdjustingNavigationCamera and AdjustingPadding; both inequality checks must hold.
 */
package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.internal.controllers.NavigationCameraState.AdjustingNavigationCamera
import com.syriren.makani.map.internal.controllers.NavigationCameraState.AdjustingPadding

internal class NavigationControllerTopDownViewClosure2 : suspend (NavigationCameraState) -> Boolean {

    override suspend fun invoke(
        cameraState: NavigationCameraState
    ): Boolean = cameraState != AdjustingNavigationCamera
            && cameraState != AdjustingPadding
}
