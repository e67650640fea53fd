/*
 * Wraps an upstream flow so that each collection sees only its SelectHome values, filtered through
 * SelectHomeCollector.
 */
package com.syriren.makani.home.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SelectHomeFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) = upstream.collect(SelectHomeCollector(collector))
}
