/*
 * Suspends on a location permission request; only when the returned state is non-null and granted
 * does it pass a DirectionsScreenKey for this POI's id to the view backstack's l.
 */
package com.syriren.makani.poi

import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.route.DirectionsScreenKey
import kotlinx.coroutines.CoroutineScope

internal class PoiComposeViewGetDirectionsClosure(
  private val view: PoiComposeView,
  private val poi: Poi,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val permissionState = view.locationPermissionHandler.requestLocation()
    if (permissionState?.isGranted == true) view.viewBackstack.l(DirectionsScreenKey(poi.id))
  }
}
