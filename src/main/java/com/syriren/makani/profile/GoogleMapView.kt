/*
 * Shows homes as markers on a satellite Google map and reports camera movement back as bounds. The
 * map arrives asynchronously once the view is attached: initializeMap waits for getMapAsync, sets
 * the map up and completes mapDeferred, and the public suspend methods that use the map await that
 * deferred first. renderUiModel compares incoming homes with the markers map, so a home that stays
 * keeps its Marker, and getCameraBounds turns camera-idle events into deduplicated bounds. Window
 * insets pass through a replaying shared flow into the map's bottom padding, and the camera
 * position is saved and restored through the view's instance state.
 */
package com.syriren.makani.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.os.bundleOf
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.common.view.setWindowInsetsListener
import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.map.Location
import com.syriren.makani.home.presenter.HomeInfo
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.map.home.HomeMapView
import com.syriren.utils.android.lifecycle.ActivityLifecycleListener
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.map.home.BoundsWithRawZoom
import com.syriren.utils.common.Consumable
import io.mehow.ruler.Distance
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import androidx.core.view.WindowInsetsCompat

/**
 * MapView receives the context unwrapped down to its Activity (or the first non-wrapper), not
 * whatever wrapper inflation passed in.
 */
@SuppressLint("ViewConstructor")
class GoogleMapView @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    activityLifecycleRegistry: ActivityLifecycleRegistry,
) : MapView(context.unwrapContext(), attrs),
    ActivityLifecycleListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    HomeMapView {

    // The window insets, which move the map's bottom padding
    private val cameraIdleEvents = MutableSharedFlow<WindowInsetsCompat>(replay = 1)
    /**
     * Completed only in GoogleMap.init, after listeners and settings are applied, so anything
     * awaiting it sees a fully configured map; cancelled on detach if still pending.
     */
    private val mapDeferred = CompletableDeferred<GoogleMap>()
    /**
     * Keyed by Home, so Home equality decides whether a render reuses, adds or removes a marker.
     */
    private val markers = mutableMapOf<Home, Marker>()
    /**
     * Bitmaps are decoded once, on first use, without locking.
     */
    private val homeIcon by lazy(LazyThreadSafetyMode.NONE) {
        BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.ic_map_marker),
        )
    }
    private val selectedHomeIcon by lazy(LazyThreadSafetyMode.NONE) {
        BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.ic_map_marker_active),
        )
    }
    private val userHomeIcon by lazy(LazyThreadSafetyMode.NONE) {
        BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.ic_map_home),
        )
    }
    private val selectedUserHomeIcon by lazy(LazyThreadSafetyMode.NONE) {
        BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.ic_map_home_active),
        )
    }

    // Without Google Play services no map comes: the view then renders nothing and the screen goes on
    private val mapAvailable = runCatching {
        // getPackageInfo throws when the package is not installed, which runCatching turns into
        // false.
        context.packageManager.getPackageInfo(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, 0)
    }.isSuccess

    private var clickListener: HomeMapView.OnClickListener? = null
    /**
     * True until the first render, so markers are drawn once even if invalidateHomes has nothing
     * to give.
     */
    private var pendingMarkerRender = true
    /**
     * Cleared after the first jump to the user's location, so later renders never pull the camera
     * back.
     */
    private var shouldCenterCamera = true
    private var initialPositionSet: Boolean = false
    /**
     * Holds the restored camera position; it starts empty and is replaced in
     * onRestoreInstanceState.
     */
    private var cameraPosition = Consumable<CameraPosition?>(null)

    init {
        activityLifecycleRegistry += this
        // Insets are pushed into a replay-1 flow, so the collector started in onAttachedToWindow
        // still gets the latest value even if it arrived earlier; the insets are returned
        // unconsumed.
        setWindowInsetsListener { _, insets ->
            cameraIdleEvents.tryEmit(insets)
            insets
        }
    }

    private suspend fun GoogleMap.init() {
        uiSettings.apply {
            isCompassEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
        }
        mapType = GoogleMap.MAP_TYPE_SATELLITE
        setOnMarkerClickListener(this@GoogleMapView)
        setOnMapClickListener(this@GoogleMapView)
        // Stops the user from zooming out past level 11.
        setMinZoomPreference(11.0f)
        mapDeferred.complete(this)
    }

    override fun setOnClickListener(listener: HomeMapView.OnClickListener) {
        clickListener = listener
    }

    override fun onMapClick(position: LatLng) {
        clickListener?.onMapClicked()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val home = marker.tag as? Home
        home?.let { clickListener?.onHomeSelected(it) }
        // Returning false keeps the map's default marker-click behaviour, which centers the camera
        // on the marker and may open its info window.
        return false
    }

    /**
     * Suspends until the map is ready, so it does not return before the view is attached and the
     * map is set up.
     */
    override suspend fun getCameraLocation(): Location {
        val map = mapDeferred.await()
        val target = map.cameraPosition.target
        return Location(
            latitude = target.latitude,
            longitude = target.longitude,
        )
    }

    @SuppressLint("MissingPermission")
    override suspend fun renderUiModel(data: HomeMapUiModel) {
        if (!mapAvailable) return
        val homes = data.visibleHomes
        val userLocation = data.userLocation
        val map = mapDeferred.await()
        // Shows the built-in my-location dot only while a user location is known.
        map.isMyLocationEnabled = userLocation != null
        if (shouldCenterCamera && userLocation != null) {
            shouldCenterCamera = false
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(userLocation.latitude, userLocation.longitude),
                    17.0f,
                ),
            )
        }
        // The || short-circuits, so on the first render invalidateHomes is not consumed and keeps
        // its value for the next call.
        if (pendingMarkerRender || data.invalidateHomes.consume() == Unit) {
            pendingMarkerRender = false
            val selectedHome = data.invalidateCamera
            // An empty markers map means no earlier markers to reuse, so the map is cleared of all
            // overlays and every home gets a new marker.
            if (markers.isEmpty()) {
                map.clear()
                markers.putAll(
                    homes.associate { homeInfo ->
                        Pair(
                            homeInfo.home,
                            map.createMarker(homeInfo),
                        )
                    },
                )
            } else {
                val oldHomes = markers.keys
                val newHomes = homes.map { it.home }
                (oldHomes - newHomes).forEach {
                    markers.remove(it)?.remove()
                }

                homes.forEach { homeInfo ->
                    val existingMarker = markers[homeInfo.home]
                    if (existingMarker == null) markers[homeInfo.home] = map.createMarker(homeInfo)
                    else {
                        existingMarker.setIcon(homeInfo.iconFor())
                        // Plain homes are anchored at their center; selected ones and the user's
                        // own home are anchored at the bottom edge of the icon.
                        existingMarker.setAnchor(
                            0.5f,
                            if (!homeInfo.isSelected && !homeInfo.isUserHome) 0.5f else 1f,
                        )
                        // Selected markers are drawn above the others.
                        existingMarker.zIndex = if (homeInfo.isSelected) 1f else 0f
                    }
                }
            }
            // Only runs inside the marker pass: the camera moves to the first selected home,
            // zooming to 17 for the user's home and keeping the current zoom otherwise.
            if (selectedHome.consume() != null) {
                homes.firstOrNull { homeInfo -> homeInfo.isSelected }
                    ?.let {
                        val location = it.home.location
                        val latLng = LatLng(location.latitude, location.longitude)
                        if (it.isUserHome) map.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                latLng,
                                17.0f,
                            ),
                        )
                        else map.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                    }
            }
        }
    }

    /**
     * Each idle camera position is paired with the visible region, and the two Locations are its
     * north-west and south-east corners; e.g. northeast (34.0, 36.5) and southwest (33.8, 36.2)
     * give (34.0, 36.2) and (33.8, 36.5).
     */
    override suspend fun getCameraBounds(): Flow<BoundsWithRawZoom> =
        if (!mapAvailable) emptyFlow() else onCameraIdle()
            .distinctUntilChanged()
            .map { position -> position to mapDeferred.await().projection.visibleRegion.latLngBounds }
            .map { (position, bounds) ->
                BoundsWithRawZoom(
                    bounds = Bounds(
                        Location(bounds.northeast.latitude, bounds.southwest.longitude),
                        Location(bounds.southwest.latitude, bounds.northeast.longitude),
                        Zoom(position.zoom),
                    ),
                    zoomLevel = position.zoom.toDouble(),
                )
            }
            // Treats two bounds as the same when they differ by less than a small distance
            .distinctUntilChanged { old, new -> old.bounds.isWithinTolerance(new.bounds, Distance.e(0.1)) }

    override suspend fun centerTo(location: Location) {
        if (!mapAvailable) return
        val map = mapDeferred.await()
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(location.latitude, location.longitude),
                17f,
            ),
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The coroutine first waits for the map, then applies every inset update as bottom padding
        // and re-applies the restored camera position after each one.
        viewScope.launch {
            val map = initializeMap()
            cameraIdleEvents.collect { insets ->
                map.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                cameraPosition.value?.run { map.moveCamera(CameraUpdateFactory.newCameraPosition(this)) }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling a pending deferred makes any caller still awaiting the map fail with
        // cancellation and not wait forever.
        if (mapDeferred.isActive) mapDeferred.cancel()
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            // The superclass state is nested under KEY_SUPER_STATE, matching the bundle built in
            // onSaveInstanceState.
            super.onRestoreInstanceState(state.getParcelable(KEY_SUPER_STATE))
            // Restore current state
            initialPositionSet =
                state.getBoolean(INITIAL_POSITION_SET, false)
            cameraPosition = Consumable(state.getParcelable<CameraPosition>(CAMERA_POSITION))
        } else super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return bundleOf(
            KEY_SUPER_STATE to super.onSaveInstanceState(),
            INITIAL_POSITION_SET to initialPositionSet,
            CAMERA_POSITION to runCatching { mapDeferred.getCompleted().cameraPosition }.getOrNull(),
        )
    }

    private fun GoogleMap.createMarker(homeInfo: HomeInfo): Marker {
        val home = homeInfo.home
        // The marker is tagged with its Home so onMarkerClick can map a click back to the home.
        val marker = addMarker(
            MarkerOptions()
                .position(LatLng(home.location.latitude, home.location.longitude))
                .icon(homeInfo.iconFor())
                .anchor(0.5f, if (!homeInfo.isSelected && !homeInfo.isUserHome) 0.5f else 1f)
                .zIndex(if (!homeInfo.isSelected) 0f else 1f),
        )!!
        marker.tag = home
        return marker
    }

    /**
     * User-home status wins over selection when choosing the icon, and each of the two kinds has a
     * selected and an unselected variant.
     */
    private fun HomeInfo.iconFor(): BitmapDescriptor {
        return when {
            isUserHome -> if (isSelected) selectedUserHomeIcon else userHomeIcon
            isSelected -> selectedHomeIcon
            else -> homeIcon
        }
    }

    // Emits whenever the camera stops moving
    private fun onCameraIdle(): Flow<CameraPosition> =
        callbackFlow {
            // The callback is registered only after the map exists and is removed when the
            // collector stops; onStart emits the current position first, so a collector gets a
            // value before any movement.
            val map = mapDeferred.await()
            map.setOnCameraIdleListener { trySend(map.cameraPosition) }
            awaitClose { map.setOnCameraIdleListener(null) }
        }.onStart { emit(mapDeferred.await().cameraPosition) }

    private suspend fun initializeMap(): GoogleMap {
        // getMapAsync calls back once with the map, which resumes this coroutine exactly once.
        val map = suspendCoroutine<GoogleMap> { continuation ->
            getMapAsync { map -> continuation.resume(map) }
        }
        map.init()
        return map
    }

    private companion object {
        private const val KEY_SUPER_STATE = "instance"
        private const val INITIAL_POSITION_SET = "initialPositionSet"
        private const val CAMERA_POSITION = "cameraPosition"

        /**
         * Walks baseContext links until it reaches an Activity or a context that is not a
         * ContextWrapper; e.g. a theme wrapper around an Activity yields the Activity.
         */
        tailrec fun Context.unwrapContext(): Context =
            if (this !is Activity && this is ContextWrapper) baseContext.unwrapContext() else this
    }
}
