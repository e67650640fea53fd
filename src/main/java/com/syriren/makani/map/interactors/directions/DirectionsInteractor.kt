/*
 * Extends MapInteractor for DirectionsMapModel with a suspending call that returns a Flow of
 * nullable strings.
 */
package com.syriren.makani.map.interactors.directions

import com.syriren.makani.map.interactors.MapInteractor
import kotlinx.coroutines.flow.Flow

interface DirectionsInteractor : MapInteractor<DirectionsMapModel> {
  suspend fun onPathClicks(): Flow<String?>
}
