/*
 * Suspend callback that asks for location permission before opening directions to one location. It
 * runs in the caller's coroutine but never uses the scope it is given.
 */
package com.syriren.makani.details

import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.route.DirectionsScreenKey
import kotlinx.coroutines.CoroutineScope

internal class LocationComposeViewOpenDirectionsClosure(
  private val view: LocationComposeView,
  private val location: CustomLocation
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val permissionsResult = view.permissionHandler.requestLocation()

    // A null result or a refused request changes nothing.
    if (permissionsResult?.isGranted == true) {
      view.viewBackstack.l(DirectionsScreenKey(location.locationId))
    }
  }
}
