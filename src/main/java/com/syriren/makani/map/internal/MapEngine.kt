/*
 * Creates the map controllers for one map and style and exposes map input as flows. The
 * controllers are built in declaration order when the engine is constructed, and the navigation
 * controller gets the route controller instance. clear first runs clearPaths, then resets pins,
 * the preview line, duration windows and navigation. Clicks come from one listener that all
 * collectors share, and poiClicks turns annotation ids into POI ids.
 */
package com.syriren.makani.map.internal

import com.syriren.kotlinx.view.viewScope
import com.syriren.logger.Logger
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapDisplayMode
import com.syriren.makani.domain.pin.PoiInfo
import com.syriren.makani.map.MapView
import com.syriren.makani.map.internal.controllers.CameraController
import com.syriren.makani.map.internal.controllers.DurationInfoController
import com.syriren.makani.map.internal.controllers.NavigationController
import com.syriren.makani.map.internal.controllers.PinController
import com.syriren.makani.map.internal.controllers.PreviewLineController
import com.syriren.makani.map.internal.controllers.RouteController
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.plus

class MapEngine(val mapView: MapView, val map: MapboxMap, style: Style) {

  internal val previewLineController = PreviewLineController(mapView, map, style)
  internal val routeController = RouteController(mapView, map)
  internal val durationInfoController = DurationInfoController(mapView, map, style)
  internal val pinController = PinController(mapView, map, style)
  internal val cameraController = CameraController(mapView, map)
  /**
   * This must stay after routeController because property initializers run in order and this one
   * uses that instance.
   */
  internal val navigationController = NavigationController(mapView, map, routeController)

  suspend fun clear() {
    clearPaths()

    pinController.clear()
    pinController.clearSelectedPoi()
    previewLineController.refreshLine()
    durationInfoController.clearWindows()
    navigationController.shutdown()
  }

  suspend fun clearPaths() {
    routeController.clearRoutes()
    previewLineController.refreshLine()
    durationInfoController.clearWindows()
    // An empty list resets the camera constraints.
    cameraController.updateConstraints(emptyList())
  }

  internal fun mapClicks() = map.mapBounds()

  internal fun mapBounds() = map.mapBounds()

  /**
   * This flow is cold, so each collector adds its own long-click listener, and awaitClose removes
   * that listener when collection ends.
   */
  internal fun mapLongClicks(): Flow<Location> = kotlinx.coroutines.flow.callbackFlow {
    val listener = MapLongClickProducer(this)
    map.addOnMapLongClickListener(listener)
    awaitClose {
      map.removeOnMapLongClickListener(listener)
    }
  }

  /**
   * WhileSubscribed adds the listener when the first subscriber arrives and removes it after the
   * last one leaves. With replay 0, a late collector misses earlier clicks, and the handler logs
   * failures in the sharing coroutine.
   */
  internal val mapClickFlow = kotlinx.coroutines.flow.callbackFlow<Long?> {
    val listener = MapClickListener(this@MapEngine, this)
    map.addOnMapClickListener(listener)
    awaitClose {
      map.removeOnMapClickListener(listener)
    }
  }.shareIn(
    scope = mapView.viewScope +
      CoroutineExceptionHandler { _, throwable ->
        Logger.e(throwable, "Map clicks flow cancelled")
      },
    started = kotlinx.coroutines.flow.SharingStarted.WhileSubscribed(),
    replay = 0,
  )

  /**
   * Ids with no pin, already-selected pins and pins that are not PoiInfo are dropped, so only a
   * click on an unselected POI emits that POI's id.
   */
  internal fun poiClicks() = mapClickFlow
    .mapNotNull { clickId ->
      pinController.pinsByAnnotationId[clickId]
        ?.takeIf { !it.isSelected }
        ?.let { pin ->
          pin as? PoiInfo
        }
        ?.id
    }

  // The display mode of the interactor that draws on the map now
  internal val selectedPoi = MutableStateFlow<MapDisplayMode?>(null)

  private companion object
}
