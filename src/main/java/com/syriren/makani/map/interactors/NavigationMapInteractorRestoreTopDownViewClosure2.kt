/*
 * A suspending function object that switches a map engine's navigation controller to its top-down
 * view.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.map.internal.MapEngine

internal class NavigationMapInteractorRestoreTopDownViewClosure2 : suspend (MapEngine) -> Unit {

    override suspend fun invoke(engine: MapEngine) {
        engine.navigationController.topDownView()
    }

}
