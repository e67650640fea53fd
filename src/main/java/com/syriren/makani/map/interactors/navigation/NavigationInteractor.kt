package com.syriren.makani.map.interactors.navigation

import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location
import com.syriren.makani.map.interactors.MapInteractor
import com.syriren.makani.map.interactors.directions.MapInsets
import kotlinx.coroutines.flow.Flow

/**
 * The Flow-returning members are not suspend functions, so they can be called anywhere; only
 * collecting them needs a coroutine.
 */
interface NavigationInteractor : MapInteractor<NavigationMapModel> {
  /** Shows the whole route from above. */
  suspend fun refresh()
  /** Follows the user with the navigation camera again. */
  suspend fun resume()
  /** Whether voice instructions are spoken. */
  fun start(): Flow<Boolean>
  suspend fun stop()
  /** The user's location and heading each time they leave the route. */
  fun pause(): Flow<Pair<Location, Bearing>>
  /** The progress along the route. */
  fun selectNextRoute(): Flow<NavigationUpdate>
  suspend fun setActive(active: Boolean)
  /**
   * Takes the same MapInsets type as DirectionsMapModel.insets.
   */
  suspend fun setInsets(insets: MapInsets)
  /** The user's location and its accuracy in metres. */
  fun observeUpdates(): Flow<Pair<Location, Float>>
}
