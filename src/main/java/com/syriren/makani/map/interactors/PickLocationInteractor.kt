/*
 * Map contract for DirectionsMapModel values whose pickLocation suspends and returns a single
 * Location.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Location
import com.syriren.makani.map.interactors.directions.DirectionsMapModel

interface PickLocationInteractor: MapInteractor<DirectionsMapModel> {

    suspend fun pickLocation(): Location

}
