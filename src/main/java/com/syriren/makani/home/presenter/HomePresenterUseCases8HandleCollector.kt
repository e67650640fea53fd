/*
 * Forwards only the RemoveHome singleton to the wrapped collector and silently drops every other
 * value; HomePresenterUseCases8Handle creates one per collection.
 */
package com.syriren.makani.home.presenter

import kotlinx.coroutines.flow.FlowCollector

class HomePresenterUseCases8HandleCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is RemoveHome -> collector.emit(value)
            else -> Unit
        }
    }
}
