/*
 * Adapts an untyped upstream flow into location and accuracy pairs: each collect hands the
 * downstream collector, wrapped in UserLocationMapCollector, to the upstream.
 */
package com.syriren.makani.map.internal.controllers

import com.syriren.makani.domain.map.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserLocationFlow(private val upstream: Flow<Any>) : Flow<Pair<Location, Float>>{
    override suspend fun collect(collector: FlowCollector<Pair<Location, Float>>) {
        upstream.collect(
            UserLocationMapCollector(collector)
        )
    }
}
