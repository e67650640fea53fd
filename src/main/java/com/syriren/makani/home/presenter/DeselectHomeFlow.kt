/*
 * Wraps an upstream flow so that each collection sees only its DeselectHome values, filtered
 * through DeselectHomeCollector.
 */
package com.syriren.makani.home.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class DeselectHomeFlow(private val upstream: Flow<Any>) : Flow<Any> {
    /**
     * Each call to collect re-collects upstream with a new filtering collector, and nothing is
     * cached between calls.
     */
    override suspend fun collect(collector: FlowCollector<Any>) = upstream.collect(DeselectHomeCollector(collector))
}
