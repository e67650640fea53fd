/*
 * Adapts Android location updates for a downstream collector expecting domain locations,
 * forwarding each update as a domain Location paired with its accuracy.
 */
package com.syriren.makani.map.internal.controllers

import android.location.Location as AndroidLocation
import kotlinx.coroutines.flow.FlowCollector

class UserLocationCollector(
    private val collector: FlowCollector<Pair<com.syriren.makani.domain.map.Location, Float>>
) : FlowCollector<AndroidLocation> {

    override suspend fun emit(value: AndroidLocation) {
        // Only latitude, longitude and accuracy are passed on; other Android location fields are
        // dropped.
        collector.emit(
            com.syriren.makani.domain.map.Location(
                value.latitude,
                value.longitude
            ) to value.accuracy
        )
    }
}
