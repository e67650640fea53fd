// Stand-in for the Mapbox Maps SDK's MapboxMap (9.2.1 is served, but it drives the native renderer): the camera,
// the style with its sources, layers and images, and the location component are plain state. Camera updates
// take effect at once (animations included) and call the camera listeners (move started, move, idle) and the
// update's callback; a style is loaded on the next main-thread message, then the style-loaded callbacks run.
package com.mapbox.mapboxsdk.maps

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponent
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ln
import kotlin.math.min

class MapboxMap internal constructor(private val mapView: MapView) {

    private var camera: CameraPosition = CameraPosition.Builder().target(LatLng(0.0, 0.0)).zoom(0.0).build()
    private var style: Style? = null
    private val pendingStyleCallbacks = mutableListOf<Style.OnStyleLoaded>()
    private var debugActive = false

    private val mapClickListeners = CopyOnWriteArrayList<OnMapClickListener>()
    private val mapLongClickListeners = CopyOnWriteArrayList<OnMapLongClickListener>()
    private val cameraIdleListeners = CopyOnWriteArrayList<OnCameraIdleListener>()
    private val cameraMoveListeners = CopyOnWriteArrayList<OnCameraMoveListener>()
    private val cameraMoveStartedListeners = CopyOnWriteArrayList<OnCameraMoveStartedListener>()

    val projection: Projection = Projection(this, mapView)
    val uiSettings: UiSettings = UiSettings(mapView)
    val locationComponent: LocationComponent = LocationComponent(this)

    // Camera

    var cameraPosition: CameraPosition
        get() = camera
        set(value) = moveCamera(CameraUpdateFactory.newCameraPosition(value))

    fun moveCamera(update: CameraUpdate) = moveCamera(update, null)

    fun moveCamera(update: CameraUpdate, callback: CancelableCallback?) =
        applyCamera(update, OnCameraMoveStartedListener.REASON_API_ANIMATION, callback)

    fun easeCamera(update: CameraUpdate) = easeCamera(update, null)
    fun easeCamera(update: CameraUpdate, callback: CancelableCallback?) = moveCamera(update, callback)
    fun easeCamera(update: CameraUpdate, durationMs: Int) = moveCamera(update, null)
    fun easeCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) = moveCamera(update, callback)
    fun animateCamera(update: CameraUpdate) = animateCamera(update, null)
    fun animateCamera(update: CameraUpdate, callback: CancelableCallback?) = moveCamera(update, callback)
    fun animateCamera(update: CameraUpdate, durationMs: Int) = moveCamera(update, null)
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) = moveCamera(update, callback)

    /** Camera changes take effect at once, so there is no transition in flight to cancel. */
    fun cancelTransitions() {}

    /** The padding of the current camera (left, top, right, bottom), in pixels. */
    @Deprecated("Use CameraPosition.padding")
    fun getPadding(): IntArray = (camera.padding ?: DoubleArray(4)).map { it.toInt() }.toIntArray()

    fun getCameraForLatLngBounds(bounds: LatLngBounds, padding: IntArray): CameraPosition =
        getCameraForLatLngBounds(bounds, padding, camera.bearing, camera.tilt)

    /** The camera that shows [bounds] whole within the view less [padding] (Web Mercator, 512-pixel tiles). */
    fun getCameraForLatLngBounds(bounds: LatLngBounds, padding: IntArray, bearing: Double, tilt: Double): CameraPosition {
        val width = (mapView.width - padding[0] - padding[2]).coerceAtLeast(1)
        val height = (mapView.height - padding[1] - padding[3]).coerceAtLeast(1)
        val west = Projection.worldX(bounds.lonWest, 0.0)
        val east = Projection.worldX(bounds.lonEast, 0.0)
        val north = Projection.worldY(bounds.latNorth, 0.0)
        val south = Projection.worldY(bounds.latSouth, 0.0)
        val zoomX = if (east > west) ln(width / (east - west)) / ln(2.0) else MAX_ZOOM
        val zoomY = if (south > north) ln(height / (south - north)) / ln(2.0) else MAX_ZOOM
        return CameraPosition.Builder()
            .target(bounds.center)
            .zoom(min(min(zoomX, zoomY), MAX_ZOOM).coerceAtLeast(0.0))
            .bearing(bearing)
            .tilt(tilt)
            .padding(padding.map(Int::toDouble).toDoubleArray())
            .build()
    }

    private fun applyCamera(update: CameraUpdate, reason: Int, callback: CancelableCallback?) {
        val newCamera = update.getCameraPosition(this)
        if (newCamera != null) {
            cameraMoveStartedListeners.forEach { it.onCameraMoveStarted(reason) }
            camera = newCamera
            cameraMoveListeners.forEach { it.onCameraMove() }
        }
        callback?.onFinish()
        if (newCamera != null) cameraIdleListeners.forEach { it.onCameraIdle() }
    }

    // Style

    fun setStyle(uri: String) = setStyle(Style.Builder().fromUri(uri), null)
    fun setStyle(uri: String, callback: Style.OnStyleLoaded?) = setStyle(Style.Builder().fromUri(uri), callback)
    fun setStyle(builder: Style.Builder) = setStyle(builder, null)

    /** Replaces the style; the new one counts as loaded on the next main-thread message. */
    fun setStyle(builder: Style.Builder, callback: Style.OnStyleLoaded?) {
        style?.isFullyLoaded = false
        val newStyle = builder.build(this)
        style = newStyle
        callback?.let { pendingStyleCallbacks += it }
        mapView.postToMain {
            if (style !== newStyle) return@postToMain
            newStyle.isFullyLoaded = true
            mapView.onStyleLoaded()
            val callbacks = pendingStyleCallbacks.toList()
            pendingStyleCallbacks.clear()
            callbacks.forEach { it.onStyleLoaded(newStyle) }
        }
    }

    /** The style, once it has loaded. */
    fun getStyle(): Style? = style?.takeIf { it.isFullyLoaded }

    /** Calls [onStyleLoaded] with the style now if it has loaded, else once it has. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = getStyle()
        if (loaded != null) onStyleLoaded.onStyleLoaded(loaded) else pendingStyleCallbacks += onStyleLoaded
    }

    internal fun onStyleImageMissing(id: String) = mapView.onStyleImageMissing(id)

    fun setDebugActive(debugActive: Boolean) {
        this.debugActive = debugActive
    }

    fun isDebugActive(): Boolean = debugActive

    var minZoomLevel: Double = 0.0
        private set

    fun setMinZoomPreference(minZoom: Double) {
        minZoomLevel = minZoom
    }

    // Listeners

    fun addOnMapClickListener(listener: OnMapClickListener) { mapClickListeners += listener }
    fun removeOnMapClickListener(listener: OnMapClickListener) { mapClickListeners -= listener }
    fun addOnMapLongClickListener(listener: OnMapLongClickListener) { mapLongClickListeners += listener }
    fun removeOnMapLongClickListener(listener: OnMapLongClickListener) { mapLongClickListeners -= listener }
    fun addOnCameraIdleListener(listener: OnCameraIdleListener) { cameraIdleListeners += listener }
    fun removeOnCameraIdleListener(listener: OnCameraIdleListener) { cameraIdleListeners -= listener }
    fun addOnCameraMoveListener(listener: OnCameraMoveListener) { cameraMoveListeners += listener }
    fun removeOnCameraMoveListener(listener: OnCameraMoveListener) { cameraMoveListeners -= listener }
    fun addOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener) { cameraMoveStartedListeners += listener }
    fun removeOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener) { cameraMoveStartedListeners -= listener }

    /** A click on the map at [point]: the listeners are asked in turn until one handles it. */
    internal fun onMapClick(point: LatLng) = mapClickListeners.any { it.onMapClick(point) }

    internal fun onMapLongClick(point: LatLng) = mapLongClickListeners.any { it.onMapLongClick(point) }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng): Boolean
    }

    fun interface OnMapLongClickListener {
        fun onMapLongClick(point: LatLng): Boolean
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_API_GESTURE = 1
            const val REASON_DEVELOPER_ANIMATION = 2
            const val REASON_API_ANIMATION = 3
        }
    }

    interface CancelableCallback {
        fun onCancel()
        fun onFinish()
    }

    private companion object {
        const val MAX_ZOOM = 25.5
    }
}
