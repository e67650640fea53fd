/*
 * Forwards only SelectHome values to the downstream collector and silently drops every other
 * value.
 */
package com.syriren.makani.home.presenter

import kotlinx.coroutines.flow.FlowCollector

public class SelectHomeCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is SelectHome) downstream.emit(value)
    }
}
