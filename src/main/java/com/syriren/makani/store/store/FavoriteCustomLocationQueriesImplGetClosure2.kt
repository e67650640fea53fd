/*
 * Turns the three columns of a favoriteCustomLocation row into a FavoriteCustomLocation, in the
 * order latitude, longitude, name.
 */
package com.syriren.makani.store.store

import com.syriren.makani.store.FavoriteCustomLocation

private class FavoriteCustomLocationQueriesImplGetClosure2 : (@ParameterName(name = "latitude") Double,
    @ParameterName(name = "longitude") Double, @ParameterName(name = "name") String) ->
    FavoriteCustomLocation {
  /**
   * Values pass through unchanged, with no rounding or validation.
   */
  override fun invoke(
    latitude: Double,
    longitude: Double,
    name: String
  ): FavoriteCustomLocation = FavoriteCustomLocation(
    latitude,
    longitude,
    name
  )
}
