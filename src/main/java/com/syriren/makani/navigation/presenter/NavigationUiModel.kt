package com.syriren.makani.navigation.presenter

import com.syriren.makani.domain.map.MapboxResponse
import com.syriren.makani.domain.navigation.StopDirection
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.utils.common.Consumable

data class NavigationUiModel(
    val pins: List<*> = emptyList<Any>(),
    val uuid: String? = null,
    val destinationPhoneNumber: String = "",
    val destinationWorkHours: WorkHours? = null,
    val mapboxResponse: MapboxResponse? = null,
    val selectedRouteIndex: Int = 0,
    val logScreenOpening: Consumable<Unit> = Consumable(Unit),
    val nextStopDirection: StopDirection? = null,
    val isReRouting: Boolean = false,
    val error: Boolean = false
)
