/*
 * Gives interactors the map engine, either once through a suspending call or as a flow.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.map.internal.MapEngine
import kotlinx.coroutines.flow.Flow

interface MapEngineProvider {
    suspend fun getEngine(): MapEngine
    fun engineFlow(): Flow<MapEngine>
}
