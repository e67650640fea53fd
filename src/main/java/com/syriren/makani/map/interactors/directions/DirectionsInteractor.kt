package com.syriren.makani.map.interactors.directions

import com.syriren.makani.map.interactors.MapInteractor

interface DirectionsInteractor : MapInteractor<DirectionsMapModel> {
  suspend fun loadDirections()
}
