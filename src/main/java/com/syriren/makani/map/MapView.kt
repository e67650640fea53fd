/*
 * Extends the Mapbox map view so that it loads a style for each model the presenter emits, shows
 * the user's location, and publishes a MapEngine for other code to use. Once attached, the view
 * waits for the map, sets up attribution, and then restyles the map for every model. Each restyle
 * waits for the style, builds a new TrackingEnabler, may ask for location permission, and then
 * replaces engineState. Tracking only starts after that first style exists. It follows the
 * activity's lifecycle and GPS provider broadcasts, writing each location fix into mapEvents.state
 * and writing null when GPS is switched off.
 */
package com.syriren.makani.map

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.context.resolveColor
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.map.interactors.MapEngineProvider
import com.syriren.makani.map.internal.MakaniAttributionDialogManager
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.map.internal.TrackingEnabler
import com.syriren.makani.map.internal.animateTransition
import com.syriren.makani.map.internal.applyTransition
import com.syriren.makani.map.internal.awaitMap
import com.syriren.makani.map.internal.awaitStyle
import com.syriren.makani.map.internal.userLocations
import com.syriren.permissions.Permissions
import com.syriren.utils.android.findActivity
import com.syriren.utils.android.lifecycle.ActivityLifecycleListener
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.syriren.utils.android.resolveThemeAttribute
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.maps.MapboxMap
import javax.inject.Provider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import com.syriren.utils.android.isNightMode
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.TransitionOptions
import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.syriren.makani.domain.map.Location

@SuppressLint("ViewConstructor")
class MapView @InflationInject constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    private val mapEvents: MapEvents,
    activityLifecycleRegistry: ActivityLifecycleRegistry,
    presenterProvider: Provider<MapPresenter>,
) : com.mapbox.mapboxsdk.maps.MapView(context, attrs),
    ActivityLifecycleListener,
    ProvidersChangedBroadcastReceiver.OnProvidersChangedListener,
    MapEngineProvider {

    /**
     * Created from the provider through sharedPresenter on first use; its models are what drive
     * updateStyle.
     */
    private val presenter by sharedPresenter { presenterProvider.get() }
    /**
     * Null until the first updateStyle finishes, then replaced on every restyle; engineFlow and
     * getEngine hide the null.
     */
    private val engineState = MutableStateFlow<MapEngine?>(null)

    /**
     * Set by updateStyle, so any enableTracking call made before the first style has loaded
     * returns without doing anything.
     */
    private var trackingEnabler: TrackingEnabler? = null
    /**
     * Becomes true once a permission request has completed, and is kept across instance state; it
     * stops the view from asking again after a denial.
     */
    private var locationPermissionKnown = false

    private val providersReceiver = ProvidersChangedBroadcastReceiver(this)

    init {
        // Registration is what makes onStart, onResume, onPause and onDestroy below get called.
        activityLifecycleRegistry.register(this)
    }

    /**
     * Does nothing until there is both an enabler and fine location permission. An already active
     * component only replays the camera animation when asked; otherwise the component is built
     * from the theme, activated and set up, and a location engine then feeds mapEvents.
     */
    private fun enableTracking(animate: Boolean = false) {
        val enabler = trackingEnabler ?: return
        if (!hasLocationPermission(findActivity())) {
            return
        }

        // Skipping activation here keeps repeated calls from onStart, provider changes and
        // permission results from activating the component a second time.
        if (enabler.mapboxMap.locationComponent.isLocationComponentActivated()) {
            if (animate) {
                with(enabler.mapboxMap.locationComponent) {
                    // perform tracking animation
                    applyTransition(8, Duration.ZERO)
                    // The camera mode is switched instantly first and then animated to zoom 15.0
                    // over 300 ms.
                    animateTransition(24, Duration.ofMillis(300L), 15.0)
                }
            }
            return
        }

        val locationComponent = enabler.mapboxMap.locationComponent
        // One theme colour is used for the accuracy circle and the foreground tint, so both follow
        // the current theme.
        val pinColor = enabler.context.resolveColor(R.attr.colorPrimaryVariant)
        val locationComponentOptions = LocationComponentOptions
            .createFromAttributes(enabler.context, R.style.MakaniLocationComponent)
            .toBuilder()
            .elevation(0.0f)
            .accuracyAlpha(0.25f)
            .accuracyColor(pinColor)
            .gpsDrawable(R.drawable.makani_map_gps_location)
            .backgroundStaleTintColor(0)
            .foregroundTintColor(pinColor)
            .enableStaleState(true)
            .build()
        val options = LocationComponentActivationOptions.builder(enabler.context, enabler.style)
            .useDefaultLocationEngine(true)
            .locationComponentOptions(locationComponentOptions)
            .build()

        // Activation has to come first, because the location component rejects enable and mode
        // calls until it has been activated.
        locationComponent.activateLocationComponent(options)
        locationComponent.setLocationComponentEnabled(true)
        locationComponent.setRenderMode(8)

        // With animate, the camera moves to zoom 15.0 as it switches mode; without it, the mode
        // changes and the current zoom is kept.
        if (animate) {
            locationComponent.applyTransition(24, zoom = 15.0)
        } else {
            locationComponent.setCameraMode(8)
        }

        // This separate engine's fixes go to mapEvents.state for code outside the map; its
        // collection is tied to viewScope.
        val engine = LocationEngineProvider.getBestLocationEngine(context.applicationContext)

        engine.userLocations()
            .collectAsync(viewScope) { location ->
                mapEvents.state.value = location
            }
    }

    /** The user's locations while they are known. */
    internal val userLocations: Flow<Location> get() = mapEvents.state.filterNotNull()

    /** Follows the user's location with the camera (animated), or stops following it. */
    fun setTrackingEnabled(enabled: Boolean) {
        if (enabled) {
            enableTracking(animate = true)
        } else {
            // If tracking was never set up, or the component is not active, disabling does
            // nothing.
            val locationComponent = trackingEnabler?.mapboxMap?.locationComponent ?: return
            if (locationComponent.isLocationComponentActivated()) locationComponent.setCameraMode(8)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs without animation, so coming back to the foreground does not move the camera.
        enableTracking()
    }

    override fun onResume() {
        super.onResume()

        // Listens for both provider-change actions, then reports the current GPS state at once
        // instead of waiting for a broadcast.
        with(IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            addAction("android.intent.action.PROVIDER_CHANGED")
            findActivity().registerReceiver(providersReceiver, this)

            onProvidersChanged(providersReceiver.isGpsEnabled(findActivity()))
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is only registered while the
        // view is resumed.
        findActivity().unregisterReceiver(providersReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Failures while shutting down are swallowed so that destruction still completes.
        runCatching {
            engineState.value?.navigationController?.shutdown()
        }
    }

    private fun hasLocationPermission(activity: Activity) =
        Permissions.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)

    private suspend fun initializeMap(): MapboxMap {
        val mapboxMap = awaitMap()
        mapboxMap.setDebugActive(Feature.DebugMap.isEnabled())
        return mapboxMap
    }

    private suspend fun updateStyle(
        mapMode: MapMode,
        mapboxMap: MapboxMap,
    ) = coroutineScope {
        // The default mode picks the built-in light or dark style, or the MapStyles light or dark
        // source, depending on the feature flag and night mode. Satellite mode loads the satellite
        // style and adds a raster source named satellite, built from the mode's tile settings.
        val builder: Style.Builder = Style.Builder().apply {
            when (mapMode) {
                MapMode.Default -> {
                    val mapStyle = if (Feature.UseGlobalMaps.isEnabled()) {
                        if (context.isNightMode()) Style.DARK else Style.LIGHT
                    } else {
                        if (context.isNightMode()) {
                            MapStyles.MapStyleDark.source
                        } else {
                            MapStyles.MapStyleLight.source
                        }
                    }

                    fromUrl(mapStyle)
                }
                is MapMode.Satellite -> {
                    fromUrl(MapStyles.MapStyleSatellite.source)

                    // Add custom satellite
                    mapMode.apply {
                        // The first argument is the TileJSON spec version; the tile URL, zoom
                        // range and attribution are all copied from the mode's source.
                        TileSet("2.2.0", source.tileUrl).also {
                            it.minZoom = source.minZoom
                            it.maxZoom = source.maxZoom
                            it.attribution = source.attribution

                            val rasterSource = RasterSource("satellite", it, source.tileSize)

                            withSources(rasterSource)
                        }
                    }
                }
            }

            // Disable transition animation
            withTransition(TransitionOptions(0L, 0L, false))
        }

        // Suspends until the new style has loaded; everything below needs that style.
        val style = mapboxMap.awaitStyle(builder)

        // Clear the previous engine, ignoring failures
        runCatching { engineState.value?.clear() }

        // Rebuilt on every restyle because the activation options that enableTracking creates
        // refer to this style.
        trackingEnabler = TrackingEnabler(context, mapboxMap, style)

        // Request the location permissions unless they were already asked for and not granted
        if (!locationPermissionKnown || Permissions.isGranted(findActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Because it is launched inside coroutineScope, engineState is set below without
            // waiting for the answer, but updateStyle only returns once this request finishes. On
            // the first grant known is still false, so tracking is enabled with animation; later
            // grants enable it without.
            launch {
                val permissions = Permissions.requestAll(
                    findActivity(),
                    listOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                )

                if (permissions.all { it.isGranted }) {
                    // Update tracking if the permission state was changed
                    enableTracking(!locationPermissionKnown)
                }

                locationPermissionKnown = true
            }
        }

        // Published last, so anyone who receives an engine finds the style and tracking enabler
        // already in place.
        engineState.value = MapEngine(this@MapView, mapboxMap, style)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The models are collected one at a time, so each restyle, including any permission
        // request it starts, finishes before the next model is handled.
        viewScope.launch {
            val mapboxMap = initializeMap()
            with(mapboxMap.uiSettings) {
                val offset = resources.getDimensionPixelSize(R.dimen.map_attribution_offset)
                setAttributionMargins(offset, offset, offset, offset)
                setAttributionTintColor(ContextCompat.getColor(context, context.resolveThemeAttribute(R.attr.colorControlNormal)))
                attributionDialogManager = MakaniAttributionDialogManager(context, mapboxMap)
                isLogoEnabled = false
            }
            // The attribution view is found by its tag and padded by the bottom system-bar inset.
            // The insets are returned unconsumed, and requestApplyInsets starts the first pass.
            ViewCompat.setOnApplyWindowInsetsListener(findViewWithTag<View>("attrView")) { view, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, bottomInset)
                insets
            }
            requestApplyInsets()
            presenter.models
                .collect {
                    updateStyle(it.mode, mapboxMap)
                }
        }
    }

    override fun onProvidersChanged(gpsEnabled: Boolean) {
        // When the view is not attached, the same handling is deferred to the attach event; the
        // listener removes itself, so it runs only once.
        if (ViewCompat.isAttachedToWindow(this)) {
            if (gpsEnabled) {
                enableTracking()
            } else viewScope.launch {
                // Writing null marks the location as unknown; userLocations filters it out.
                mapEvents.state.value = null
            }
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    if (gpsEnabled) {
                        enableTracking()
                    } else viewScope.launch {
                        mapEvents.state.value = null
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * Emits the current engine and every later replacement; getEngine instead suspends only until
     * the first one exists.
     */
    override fun engineFlow(): Flow<MapEngine> = engineState.filterNotNull()

    override suspend fun getEngine(): MapEngine {
        return engineState.filterNotNull().first()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Wraps the superclass state together with the flag; onRestoreInstanceState reads the same
        // two keys back.
        return bundleOf(
            "instance" to superState,
            "locationPermissionKnown" to locationPermissionKnown
        )
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("instance"))
            locationPermissionKnown = state.getBoolean("locationPermissionKnown")
            return
        }
        // A state that is not a Bundle goes straight to the superclass, and the flag keeps its
        // current value.
        super.onRestoreInstanceState(state)
    }

    companion object {

        const val zero = 0
    }
}
