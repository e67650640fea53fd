/*
 * Declares the details interactions on top of the pin-model map interactor: flows for close, open,
 * refresh and detail loading, plus one suspending navigation call.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.common.Navigable
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import kotlinx.coroutines.flow.Flow

interface DetailsInteractor : MapInteractor<PinMapModel> {

    fun close(): Flow<Bounds>
    fun open(): Flow<PoiId>
    fun refresh(): Flow<Location>
    fun loadDetails(): Flow<Unit>
    suspend fun navigateTo(navigable: Navigable)
}
