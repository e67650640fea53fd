package com.syriren.makani.map.internal

import com.syriren.kotlinx.view.viewScope
import com.syriren.logger.Logger
import com.syriren.makani.domain.map.Location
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

internal class MapEngine(private val mapView: MapView, private val map: MapboxMap, style: Style) {

  private val previewLineController = PreviewLineController(mapView, map, style)
  private val routeController = RouteController(mapView, map)
  private val durationInfoController = DurationInfoController(mapView, map, style)
  private val navigationController = NavigationController(mapView, map, routeController)
  private val pinController = PinController(mapView, map, style)
  private val cameraController = CameraController(mapView, map)

  suspend fun clear() {
    clearPaths()

    pinController.clear()
    pinController.clearSelectedPoi()
    previewLineController.clear()
    durationInfoController.clear()
    navigationController.shutdown()
  }

  suspend fun clearPaths() {
    routeController.clearRoutes()
    previewLineController.refreshLine()
    durationInfoController.clearWindows()
    cameraController.updateConstraints(emptyList())
  }

  internal fun mapClicks() = map.mapBounds()

  internal fun mapLongClicks(): Flow<Location> = kotlinx.coroutines.flow.callbackFlow {
    val listener = MapLongClickProducer(this)
    map.addOnMapLongClickListener(listener)
    awaitClose {
      map.removeOnMapLongClickListener(listener)
    }
  }

  private val mapClickFlow = kotlinx.coroutines.flow.callbackFlow<Long> {
    val listener = MapClickListener(this@MapEngine, this)
    map.addOnMapClickListener(listener)
    awaitClose {
      map.removeOnMapClickListener(listener)
    }
  }.shareIn(
    scope = mapView.viewScope() +
      CoroutineExceptionHandler { _, throwable ->
        Logger.e(throwable, "Map clicks flow cancelled")
      },
    started = kotlinx.coroutines.flow.SharingStarted.WhileSubscribed(),
    replay = 0,
  )

  internal fun poiClicks() = mapClickFlow
    .mapNotNull { clickId ->
      pinController.pinsByAnnotationId[clickId]
        ?.takeIf { !it.isSelected }
        ?.let { pin ->
          pin as? PoiInfo
        }
        ?.id
    }

  private val selectedPoi = MutableStateFlow<PoiInfo?>(null)

  private companion object
}
