/*
 * Declares one suspending call that returns a flow of map bounds.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Bounds
import kotlinx.coroutines.flow.Flow

interface NavigationPointsInteractor {

    suspend fun mapBounds(): Flow<Bounds>

}
