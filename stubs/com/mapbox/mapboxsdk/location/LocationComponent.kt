// Stand-in for the Mapbox Maps SDK's LocationComponent (9.2.1 is served, but it draws the puck with native
// layers): the activation, options, camera and render modes and the last location as plain state. While enabled
// it takes locations from its LocationEngine; in a tracking camera mode each location moves the map's camera
// there. Camera-mode transitions and padding changes take effect at once and then call their listeners.
package com.mapbox.mapboxsdk.location

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapboxMap

class LocationComponent internal constructor(private val map: MapboxMap) {

    private var activated = false
    private var enabled = false
    private var options: LocationComponentOptions? = null
    private var request = LocationEngineRequest.Builder(1_000L).setFastestInterval(1_000L).build()
    private var cameraMode = CameraMode.NONE
    private var renderMode = RenderMode.NORMAL

    var locationEngine: LocationEngine? = null
        set(value) {
            val listening = enabled
            if (listening) stopUpdates()
            field = value
            if (listening) startUpdates()
        }

    /** The last location shown. */
    var lastKnownLocation: Location? = null
        private set

    private val callback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult?) {
            result?.lastLocation?.let(::showLocation)
        }

        override fun onFailure(exception: Exception) {}
    }

    fun activateLocationComponent(activationOptions: LocationComponentActivationOptions) {
        options = activationOptions.locationComponentOptions()
            ?: LocationComponentOptions.createFromAttributes(activationOptions.context(), activationOptions.styleRes())
        activationOptions.locationEngineRequest()?.let { request = it }
        locationEngine = when {
            activationOptions.locationEngine() != null -> activationOptions.locationEngine()
            activationOptions.useDefaultLocationEngine() ->
                LocationEngineProvider.getBestLocationEngine(activationOptions.context().applicationContext)
            else -> null
        }
        activated = true
    }

    fun isLocationComponentActivated(): Boolean = activated

    fun setLocationComponentEnabled(isEnabled: Boolean) {
        checkActivated()
        if (isEnabled == enabled) return
        enabled = isEnabled
        if (isEnabled) startUpdates() else stopUpdates()
    }

    fun isLocationComponentEnabled(): Boolean = enabled

    fun getLocationComponentOptions(): LocationComponentOptions = checkActivated().let { options!! }

    fun applyStyle(options: LocationComponentOptions) {
        checkActivated()
        this.options = options
    }

    fun setCameraMode(cameraMode: Int) = setCameraMode(cameraMode, null)

    fun setCameraMode(cameraMode: Int, listener: OnLocationCameraTransitionListener?) =
        setCameraMode(cameraMode, 750L, null, null, null, listener)

    fun setCameraMode(
        cameraMode: Int,
        transitionDuration: Long,
        zoom: Double?,
        bearing: Double?,
        tilt: Double?,
        listener: OnLocationCameraTransitionListener?,
    ) {
        checkActivated()
        this.cameraMode = cameraMode
        val tracking = cameraMode != CameraMode.NONE && cameraMode != CameraMode.NONE_COMPASS && cameraMode != CameraMode.NONE_GPS
        val camera = CameraPosition.Builder(map.cameraPosition).apply {
            lastKnownLocation?.takeIf { tracking }?.let { target(LatLng(it.latitude, it.longitude)) }
            zoom?.let(::zoom)
            bearing?.let(::bearing)
            tilt?.let(::tilt)
        }.build()
        if (camera != map.cameraPosition) map.moveCamera(CameraUpdateFactory.newCameraPosition(camera))
        listener?.onLocationCameraTransitionFinished(cameraMode)
    }

    /**
     * The SDK throws LocationComponentNotInitializedException from this getter and from
     * getRenderMode before activation; this stub returns the value without the check.
     */
    fun getCameraMode(): Int = cameraMode

    fun setRenderMode(renderMode: Int) {
        checkActivated()
        this.renderMode = renderMode
    }

    fun getRenderMode(): Int = renderMode

    fun zoomWhileTracking(zoomLevel: Double) = zoomWhileTracking(zoomLevel, 750L, null)

    /**
     * The SDK ignores this call, like tiltWhileTracking, and cancels the callback unless a
     * tracking camera mode is engaged. This stub animates in any mode.
     */
    fun zoomWhileTracking(zoomLevel: Double, animationDuration: Long, callback: MapboxMap.CancelableCallback?) =
        map.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel), animationDuration.toInt(), callback)

    fun tiltWhileTracking(tilt: Double, animationDuration: Long, callback: MapboxMap.CancelableCallback?) =
        map.animateCamera(CameraUpdateFactory.tiltTo(tilt), animationDuration.toInt(), callback)

    fun paddingWhileTracking(padding: DoubleArray) = paddingWhileTracking(padding, 750L, null)

    fun paddingWhileTracking(padding: DoubleArray, animationDuration: Long, callback: MapboxMap.CancelableCallback?) =
        map.animateCamera(CameraUpdateFactory.paddingTo(padding), animationDuration.toInt(), callback)

    fun forceLocationUpdate(location: Location?) {
        location?.let(::showLocation)
    }

    fun forceLocationUpdate(update: LocationUpdate) = showLocation(update.location)

    fun forceLocationUpdate(update: LocationUpdate, fromNavigation: Boolean) = showLocation(update.location)

    /**
     * The SDK restarts location updates with the new request while the component is enabled. This
     * stub only stores the request, so it takes effect at the next enabling or engine change.
     */
    fun setLocationEngineRequest(request: LocationEngineRequest) {
        this.request = request
    }

    fun getLocationEngineRequest(): LocationEngineRequest = request

    private fun showLocation(location: Location) {
        lastKnownLocation = location
        val tracking = cameraMode != CameraMode.NONE && cameraMode != CameraMode.NONE_COMPASS && cameraMode != CameraMode.NONE_GPS
        if (tracking) {
            val camera = CameraPosition.Builder(map.cameraPosition).target(LatLng(location.latitude, location.longitude))
            // Compass modes get no bearing here because the stub reads no compass; in the SDK they
            // turn the camera with the device heading.
            if (cameraMode == CameraMode.TRACKING_GPS || cameraMode == CameraMode.TRACKING_GPS_NORTH) {
                if (location.hasBearing() && cameraMode == CameraMode.TRACKING_GPS) camera.bearing(location.bearing.toDouble())
            }
            map.moveCamera(CameraUpdateFactory.newCameraPosition(camera.build()))
        }
    }

    @SuppressLint("MissingPermission")
    private fun startUpdates() {
        val engine = locationEngine ?: return
        engine.getLastLocation(callback)
        engine.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    private fun stopUpdates() {
        locationEngine?.removeLocationUpdates(callback)
    }

    private fun checkActivated() {
        if (!activated) throw LocationComponentNotInitializedException()
    }
}
