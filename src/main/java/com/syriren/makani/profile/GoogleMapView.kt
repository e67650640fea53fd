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
import com.syriren.utils.common.Consumable
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowKt_EmittersOnStartInlinedUnsafeFlowClosure
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.b
import kotlinx.coroutines.flow.j
import kotlinx.coroutines.flow.k
import kotlinx.coroutines.launch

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

    private val cameraIdleEvents = MutableSharedFlow<Unit>(replay = 1)
    private val mapDeferred = CompletableDeferred<GoogleMap>()
    private val markers = mutableMapOf<Home, Marker>()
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

    private var clickListener: HomeMapView.OnClickListener? = null
    private var pendingMarkerRender = true
    private var shouldCenterCamera = true
    private var initialPositionSet: Boolean = false
    private var cameraPosition = Consumable<CameraPosition?>(null)

    init {
        activityLifecycleRegistry += this
        setWindowInsetsListener { _, insets -> insets }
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
        return false
    }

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
        val homes = data.homes
        val userLocation = data.userLocation
        val map = mapDeferred.await()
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
        if (pendingMarkerRender || data.forceUpdateAppBarState.consume() == Unit) {
            pendingMarkerRender = false
            val selectedHome = data.selectedHome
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
                        existingMarker.setAnchor(
                            0.5f,
                            if (!homeInfo.isSelected && !homeInfo.isUserHome) 0.5f else 1f,
                        )
                        existingMarker.zIndex = if (homeInfo.isSelected) 1f else 0f
                    }
                }
            }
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

    override suspend fun getCameraBounds() =
        GoogleMapViewGetCameraBoundsInlinedMapClosure2(
            GoogleMapViewGetCameraBoundsInlinedMapClosure(onCameraIdle().j(), this),
            this,
        ).k { old, new -> old == new }

    override suspend fun centerTo(location: Location) {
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
        viewScope.launch {
            val map = initializeMap()
            cameraIdleEvents.collect(
                GoogleMapViewOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x1(map, this@GoogleMapView),
            )
        }
    }

    override fun onDetachedFromWindow() {
        if (mapDeferred.isActive) mapDeferred.cancel()
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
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

    private fun HomeInfo.iconFor(): BitmapDescriptor {
        return when {
            isUserHome -> if (isSelected) selectedUserHomeIcon else userHomeIcon
            isSelected -> selectedHomeIcon
            else -> homeIcon
        }
    }

    // Emits whenever the camera stops moving
    private suspend fun onCameraIdle(): Flow<Unit> =
        FlowKt_EmittersOnStartInlinedUnsafeFlowClosure(
            GoogleMapViewOnCameraIdleClosure3(this),
            b(GoogleMapViewOnCameraIdleClosure2(this)),
        )

    private suspend fun initializeMap(): GoogleMap {
        val map = suspendCoroutine<GoogleMap> { continuation ->
            getMapAsync(GoogleMapViewInitializeMapMapClosure1x1(continuation))
        }
        map.init()
        return map
    }

    private companion object {
        private const val KEY_SUPER_STATE = "instance"
        private const val INITIAL_POSITION_SET = "initialPositionSet"
        private const val CAMERA_POSITION = "cameraPosition"

        tailrec fun Context.unwrapContext(): Context =
            if (this !is Activity && this is ContextWrapper) baseContext.unwrapContext() else this
    }
}
