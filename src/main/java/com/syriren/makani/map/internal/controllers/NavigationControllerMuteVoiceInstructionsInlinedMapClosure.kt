/*
 * Collecting this flow throws a NullPointerException before any value reaches the collector.
 */
package com.syriren.makani.map.internal.controllers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationControllerMuteVoiceInstructionsInlinedMapClosure : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        throw NullPointerException()
    }
}
