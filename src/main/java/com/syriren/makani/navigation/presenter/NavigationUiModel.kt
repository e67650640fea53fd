/*
 * Holds the navigation screen's state as one immutable value, and every property has a default. So
 * a bare NavigationUiModel() starts with isLoading true, error false, no pins, no route response,
 * and route index 0.
 */
package com.syriren.makani.navigation.presenter

import com.syriren.makani.domain.map.MapboxResponse
import com.syriren.makani.domain.navigation.StopDirection
import com.syriren.makani.domain.pin.Pin
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.utils.common.Consumable

/**
 * As a data class it compares by all properties, and copy() changes some of them while keeping the
 * rest.
 */
data class NavigationUiModel(
    val pins: List<Pin> = emptyList(),
    val uuid: String? = null,
    val destinationPhoneNumber: String = "",
    val destinationWorkHours: WorkHours? = null,
    val mapboxResponse: MapboxResponse? = null,
    val selectedRouteIndex: Int = 0,
    val logScreenOpening: Consumable<Unit> = Consumable(Unit),
    val nextStopDirection: StopDirection? = null,
    val isReRouting: Boolean = false,
    val isLoading: Boolean = true,
    val error: Boolean = false
)
