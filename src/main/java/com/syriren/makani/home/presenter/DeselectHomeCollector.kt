/*
 * Passes on to the downstream collector only the values that are DeselectHome instances, and
 * silently drops all others.
 */
package com.syriren.makani.home.presenter

import kotlinx.coroutines.flow.FlowCollector

public class DeselectHomeCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The emit call suspends until downstream finishes, so a slow downstream also holds up the
        // upstream emitter.
        if (value is DeselectHome) downstream.emit(value)
    }
}
