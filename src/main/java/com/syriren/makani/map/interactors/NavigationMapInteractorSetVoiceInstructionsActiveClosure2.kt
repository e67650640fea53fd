package com.syriren.makani.map.interactors

import com.syriren.makani.map.internal.MapEngine

/**
 * Captures the requested state so it can be applied once an engine is supplied.
 */
internal class NavigationMapInteractorSetVoiceInstructionsActiveClosure2(
    private val active: Boolean
) : suspend (MapEngine) -> Unit {

    override suspend fun invoke(engine: MapEngine) {
        // Voice instructions are muted whenever they are not active.
        engine.navigationController.muteVoiceInstructions(!active)
    }

}
