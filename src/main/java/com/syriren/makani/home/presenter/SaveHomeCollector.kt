/*
 * Forwards only SaveHome values to the downstream collector and silently drops every other value.
 */
package com.syriren.makani.home.presenter

import kotlinx.coroutines.flow.FlowCollector

public class SaveHomeCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is SaveHome) downstream.emit(value)
    }
}
