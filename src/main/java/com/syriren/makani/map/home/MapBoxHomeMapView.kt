/*
 * Shows homes as markers on a Mapbox satellite map and reports camera position and clicks back to
 * a presenter. When attached, the view asks the presenter for a map source, waits for the map,
 * completes mapDeferred, and then rebuilds the style and a fresh SymbolManager each time the
 * source changes. Each new manager is emitted on renderEvents, where renderUiModel picks it up to
 * redraw markers. The state firstRender, currentSymbolManager and homeBySymbolId is written by
 * updateStyle and drawHomes. Every suspending public method waits on mapDeferred, so it suspends
 * until the map exists.
 */
package com.syriren.makani.map.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.SatelliteMapSource
import com.syriren.makani.home.presenter.HomeInfo
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.map.MapStyles
import com.syriren.makani.map.internal.awaitMap
import com.syriren.makani.map.internal.awaitStyle
import com.syriren.makani.map.internal.toLatLng
import com.syriren.utils.android.lifecycle.ActivityLifecycleListener
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.syriren.utils.common.Consumable
import com.syriren.utils.presentation.sharedPresenter
import com.syriren.makani.R
import com.syriren.makani.map.internal.mapBounds
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.style.layers.TransitionOptions
import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.mapbox.mapboxsdk.utils.BitmapUtils
import javax.inject.Provider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("ViewConstructor")
class MapBoxHomeMapView @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    activityLifecycleRegistry: ActivityLifecycleRegistry,
    presenterProvider: Provider<HomeMapPresenter>
) : MapView(context, attrs), HomeMapView, ActivityLifecycleListener {
    companion object {
        private const val SELECTED_USER_HOME_IMAGE = "selected_user_home"
        private const val USER_HOME_IMAGE = "user_home"
        private const val SELECTED_HOME_IMAGE = "selected_home"
        private const val HOME_IMAGE = "home"
    }

    private val presenter: HomeMapPresenter by sharedPresenter(presenterProvider)
    internal var onClickListener: HomeMapView.OnClickListener? = null
    /**
     * Completed once in onAttachedToWindow; renderUiModel, centerTo, getCameraLocation,
     * getCameraBounds and drawHomes all await it.
     */
    private val mapDeferred = CompletableDeferred<MapboxMap>()
    /**
     * True until homes are drawn onto the current symbol manager; updateStyle sets it back to true
     * because a new manager starts empty.
     */
    private var firstRender: Boolean = true
    /**
     * replay = 1 lets renderUiModel's first() get the latest manager even if it was emitted
     * earlier; before any style is applied, first() suspends.
     */
    private val renderEvents = MutableSharedFlow<SymbolManager>(replay = 1)
    /**
     * Kept so the next updateStyle can destroy the old manager and unregister the old map click
     * listener before adding new ones.
     */
    private var currentSymbolManager: SymbolManager? = null
    private var currentMapClickListener: MapboxMap.OnMapClickListener? = null
    /**
     * Rebuilt by each drawHomes call; maps the id of each created symbol to the home it was drawn
     * for.
     */
    internal var homeBySymbolId = mapOf<Long, Home>()

    init {
        activityLifecycleRegistry.register(this)
    }

    override fun setOnClickListener(onClickListener: HomeMapView.OnClickListener) {
        this.onClickListener = onClickListener
    }

    override suspend fun renderUiModel(model: HomeMapUiModel) {
        val map = mapDeferred.await()
        val userLocation = model.userLocation
        if (userLocation != null) {
            showUserLocation(map, userLocation)
        }
        val visibleHomes = model.visibleHomes
        // Only draw homes on the first render or when a home invalidation is pending.
        if (firstRender || model.invalidateHomes.getValue() == Unit) {
            firstRender = false
            // Suspends until updateStyle has published a symbol manager, so markers are never
            // drawn before the style images exist.
            val symbolManager = renderEvents.first()
            drawHomes(symbolManager, visibleHomes, model.invalidateCamera)
        }
    }

    override suspend fun centerTo(location: Location) {
        // Zooms to 17 with a 300 ms animation, the same values used for a selected user home in
        // drawHomes.
        mapDeferred.await().animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                location.toLatLng(),
                17.0
            ),
            300
        )
    }

    override suspend fun getCameraLocation(): Location {
        val map = mapDeferred.await()
        val position = map.cameraPosition
        return Location(
            position.target.latitude,
            position.target.longitude
        )
    }

    override suspend fun getCameraBounds(): Flow<BoundsWithRawZoom> {
        val map = mapDeferred.await()
        val flow = map.mapBounds()
        return MapBoxHomeMapViewGetCameraBoundsInlinedMapClosure(flow, map)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Request the map source.
        viewScope.launch {
            presenter.sendEvents(GetMapSource)
        }

        // Obtain the map, then start processing the presenter's models.
        viewScope.launch {
            val map = initializeMap()
            // Completed before collecting so callers already waiting in renderUiModel and the
            // other methods can resume while sources are processed.
            mapDeferred.complete(map)
            // distinctUntilChanged rebuilds the style only when the source differs from the
            // previous one, not on every model.
            presenter.models.map { model -> model.source }.distinctUntilChanged()
                .collect { source -> updateStyle(map, source) }
        }
    }

    private suspend fun initializeMap(): MapboxMap {
        val map = awaitMap()
        map.setDebugActive(Feature.DebugMap.isEnabled())
        val uiSettings = map.uiSettings
        val compassMargin = resources.getDimensionPixelSize(R.dimen.map_compass_margin)
        uiSettings.compassGravity = Gravity.TOP or Gravity.END
        uiSettings.setCompassMargins(compassMargin, compassMargin, compassMargin, compassMargin)
        uiSettings.isLogoEnabled = false
        uiSettings.isAttributionEnabled = false
        // The camera cannot zoom out past level 10.
        map.setMinZoomPreference(10.0)
        return map
    }

    // Applies the satellite style and publishes a fresh symbol manager for rendering homes.
    internal suspend fun updateStyle(map: MapboxMap, source: SatelliteMapSource) {
        val style = getStyle(map, source)
        // The old manager and listener are removed before new ones are added, so only one of each
        // stays active after a style change.
        currentSymbolManager?.onDestroy()
        currentMapClickListener?.let { map.removeOnMapClickListener(it) }
        val symbolManager = SymbolManager(this, map, style).apply {
            // Lets overlapping markers all be drawn instead of hiding colliding icons.
            iconAllowOverlap = true
        }
        symbolManager.addClickListener(HomeSymbolClickListener(this))
        val mapClickListener = MapClickListener(this)
        map.addOnMapClickListener(mapClickListener)
        currentSymbolManager = symbolManager
        currentMapClickListener = mapClickListener
        // A fresh symbol manager is empty, so homes are drawn again on the next render.
        firstRender = true
        renderEvents.emit(symbolManager)
    }

    private suspend fun drawHomes(
        symbolManager: SymbolManager,
        visibleHomes: List<HomeInfo>,
        invalidateCamera: Consumable<*>
    ) {
        // For example, a selected user home gets SELECTED_USER_HOME_IMAGE with a bottom anchor,
        // while an unselected non-user home gets HOME_IMAGE with a center anchor.
        val symbolOptions = visibleHomes.map { homeInfo ->
            SymbolOptions().apply {
                withLatLng(homeInfo.home.location.toLatLng())
                val isUserHome = homeInfo.isUserHome
                withIconImage(
                    when {
                        isUserHome && homeInfo.isSelected -> SELECTED_USER_HOME_IMAGE
                        isUserHome -> USER_HOME_IMAGE
                        homeInfo.isSelected -> SELECTED_HOME_IMAGE
                        else -> HOME_IMAGE
                    }
                )
                withTextAnchor(
                    if (homeInfo.isSelected || isUserHome) {
                        "bottom"
                    } else {
                        "center"
                    }
                )
            }
        }
        // Clears the previous markers so each render shows exactly the current visibleHomes.
        symbolManager.deleteAll()
        val symbols = symbolManager.create(symbolOptions)
        // zip pairs symbols and homes by position, so each id maps to the home whose options were
        // at the same index.
        homeBySymbolId = symbols.zip(visibleHomes) { symbol, homeInfo ->
            symbol.id to homeInfo.home
        }.toMap()
        // Only move the camera when a camera invalidation is pending.
        if (invalidateCamera.getValue() != null) {
            // Only the first selected home is used; with no selected home the camera stays where
            // it is.
            val selectedHome = visibleHomes.find { it.isSelected }
            if (selectedHome != null) {
                val map = mapDeferred.await()
                val location = selectedHome.home.location.toLatLng()
                // A user home is shown at zoom 17; any other selected home is panned to at the
                // current zoom.
                val cameraUpdate = if (selectedHome.isUserHome) {
                    CameraUpdateFactory.newLatLngZoom(
                        location,
                        17.0
                    )
                } else {
                    CameraUpdateFactory.newLatLng(
                        location
                    )
                }
                map.animateCamera(
                    cameraUpdate,
                    300
                )
            }
        }
    }

    private suspend fun getStyle(
        map: MapboxMap,
        source: SatelliteMapSource
    ): Style {
        // Builds on the satellite base style and adds a raster source named "satellite" from the
        // source's tile URL, zoom range, attribution and tile size; "2.2.0" is the TileJSON
        // version.
        val styleBuilder = Style.Builder()
            .fromUri(MapStyles.MapStyleSatellite.source)
            .withSource(
                RasterSource(
                    "satellite",
                    TileSet("2.2.0", source.tileUrl).apply {
                        minZoom = source.minZoom
                        maxZoom = source.maxZoom
                        attribution = source.attribution
                    },
                    source.tileSize
                )
            )
            .withTransition(
                TransitionOptions(0, 0, false)
            )
        val style = map.awaitStyle(styleBuilder)
        // Images are registered under the same keys drawHomes picks from, so every marker icon
        // name resolves in this style.
        addDrawableImage(style, SELECTED_HOME_IMAGE, R.drawable.map_home_selected)
        addDrawableImage(
            style,
            SELECTED_USER_HOME_IMAGE,
            R.drawable.map_user_home_selected
        )
        addDrawableImage(style, USER_HOME_IMAGE, R.drawable.map_user_home)
        addDrawableImage(style, HOME_IMAGE, R.drawable.map_home)
        return style
    }

    private fun addDrawableImage(
        style: Style,
        key: String,
        @DrawableRes drawableRes: Int
    ) {
        // The !! throws if the drawable is missing, and requireNotNull throws
        // IllegalArgumentException if it cannot be turned into a bitmap.
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!
        val bitmap = BitmapUtils.getBitmapFromDrawable(drawable)
        requireNotNull(bitmap) {
            "Provided drawable couldn't be converted to a Bitmap."
        }
        // The false flag adds the bitmap as a plain image, not an SDF icon.
        style.addImage(key, bitmap, false)
    }

    @SuppressLint("MissingPermission")
    private suspend fun showUserLocation(map: MapboxMap, userLocation: Location) {
        // Waits for the map's current style, which the location component needs for activation.
        val style = suspendCancellableCoroutine<Style> { continuation ->
            map.getStyle(MapBoxHomeMapViewShowUserLocationStyleClosure1x1(continuation))
        }
        val options = map.locationComponent
        // Because of this early return, the component is set up and the camera jumps to the user
        // only once, on the first model that carries a user location.
        if (options.isLocationComponentActivated()) {
            // The location component is already set up.
            return
        }
        options.activateLocationComponent(
            LocationComponentActivationOptions.builder(context, style).build()
        )
        options.setLocationComponentEnabled(true)
        // CameraMode.NONE stops the component from moving the camera, so the single moveCamera
        // below is the only automatic move to the user.
        options.setCameraMode(CameraMode.NONE)
        options.setRenderMode(RenderMode.COMPASS)
        val cameraPosition = CameraPosition.Builder()
            .target(
                userLocation.toLatLng()
            )
            .zoom(
                17.0
            )
            .build()
        val position = CameraUpdateFactory.newCameraPosition(
            cameraPosition
        )
        // moveCamera jumps without animation, unlike the 300 ms animations used elsewhere.
        map.moveCamera(position)
    }

}
