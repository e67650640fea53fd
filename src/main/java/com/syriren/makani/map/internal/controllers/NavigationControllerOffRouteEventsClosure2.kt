package com.syriren.makani.map.internal.controllers

import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location

internal class NavigationControllerOffRouteEventsClosure2(
    private val controller: NavigationController
) : suspend (Pair<Location, Bearing>) -> Unit {

    override suspend fun invoke(input: Pair<Location, Bearing>) {
        controller.speechPlayer.value?.stop()
    }

}
