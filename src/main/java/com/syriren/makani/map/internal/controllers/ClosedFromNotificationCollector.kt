/*
 * Adapts a Unit flow to navigation updates: each Unit received is forwarded downstream as one
 * ClosedFromNotification update.
 */
package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import kotlinx.coroutines.flow.FlowCollector

class ClosedFromNotificationCollector(
    private val collector: FlowCollector<NavigationUpdate>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(NavigationUpdate.ClosedFromNotification)
    }
}
