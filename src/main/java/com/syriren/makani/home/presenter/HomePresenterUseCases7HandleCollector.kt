/*
 * Forwards only AddressProposalEvent values to the wrapped collector and silently drops every
 * other value; HomePresenterUseCases7Handle creates one per collection.
 */
package com.syriren.makani.home.presenter

import kotlinx.coroutines.flow.FlowCollector

class HomePresenterUseCases7HandleCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is AddressProposalEvent -> collector.emit(value)
            else -> Unit
        }
    }
}
