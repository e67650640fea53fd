package com.syriren.makani.map.interactors.navigation

import com.syriren.makani.map.interactors.MapInteractor
import com.syriren.makani.map.interactors.directions.MapInsets
import kotlinx.coroutines.flow.Flow

interface NavigationInteractor : MapInteractor<NavigationMapModel> {
  suspend fun refresh()
  suspend fun resume()
  suspend fun start()
  suspend fun stop()
  suspend fun pause()
  suspend fun selectNextRoute()
  suspend fun setActive(active: Boolean)
  suspend fun setInsets(insets: MapInsets)
  fun observeUpdates(): Flow<NavigationUpdate>
}
