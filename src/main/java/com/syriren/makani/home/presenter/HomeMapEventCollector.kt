/*
 * Passes on to the downstream collector only the values that are HomeMapEvent instances, and
 * silently drops all others.
 */
package com.syriren.makani.home.presenter

import kotlinx.coroutines.flow.FlowCollector

public class HomeMapEventCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is HomeMapEvent) downstream.emit(value)
    }
}
