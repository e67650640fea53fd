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
import com.syriren.makani.common.view.setWindowInsetsListener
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

    private val presenter by sharedPresenter { presenterProvider.get() }
    private val engineState = MutableStateFlow<MapEngine?>(null)

    private var trackingEnabler: TrackingEnabler? = null
    private var locationPermissionKnown = false

    private val providersReceiver = ProvidersChangedBroadcastReceiver(this)

    init {
        activityLifecycleRegistry.register(this)
    }

    private fun enableTracking(animate: Boolean = false) {
        val enabler = trackingEnabler ?: return
        if (!hasLocationPermission(findActivity())) {
            return
        }

        if (enabler.mapboxMap.j.o) {
            if (animate) {
                with(enabler.mapboxMap.j) {
                    // perform tracking animation
                    applyTransition(8, Duration.ZERO)
                    animateTransition(24, Duration.h(300L), 15.0)
                }
            }
            return
        }

        val locationComponent = enabler.mapboxMap.j
        val pinColor = enabler.context.resolveColor(R.attr.colorPrimaryVariant)
        val locationComponentOptions = LocationComponentOptions.Builder(
            LocationComponentOptions.a(enabler.context, R.style.MakaniLocationComponent), null
        ).apply {
            b(0.0f)
            a = 0.25f
            b = pinColor
            d(R.drawable.makani_map_gps_location)
            q = 0
            p = pinColor
            c(true)
        }.a()
        val options = LocationComponentActivationOptions.Builder(enabler.context, enabler.style).apply {
            d = true
            c = locationComponentOptions
        }.a()

        locationComponent.b(options)
        locationComponent.m(true)
        locationComponent.o(8)

        if (animate) {
            locationComponent.applyTransition(24, zoom = 15.0)
        } else {
            locationComponent.j(8)
        }

        val engine = LocationEngineProvider.a(context.applicationContext)

        engine.userLocations()
            .collectAsync(viewScope) { location ->
                mapEvents.state.value = location
            }
    }

    override fun f() {
        super.f()
        enableTracking()
    }

    override fun n() {
        super.n()

        with(IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            addAction("android.intent.action.PROVIDER_CHANGED")
            findActivity().registerReceiver(providersReceiver, this)

            onProvidersChanged(providersReceiver.isGpsEnabled(findActivity()))
        }
    }

    override fun j() {
        super.j()
        findActivity().unregisterReceiver(providersReceiver)
    }

    override fun i() {
        super.i()
        runCatching {
            engineState.value?.navigationController?.shutdown()
        }
    }

    private fun hasLocationPermission(activity: Activity) =
        Permissions.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)

    private suspend fun initializeMap(): MapboxMap {
        val mapboxMap = awaitMap()
        mapboxMap.D(Feature.DebugMap.isEnabled)
        return mapboxMap
    }

    private suspend fun updateStyle(mode: MapMode, mapboxMap: MapboxMap) {
        coroutineScope {
            val style = mapboxMap.awaitStyle(mode)
            trackingEnabler = TrackingEnabler(context, mapboxMap, style)
            engineState.value = MapEngine(context, mapboxMap, style)
            enableTracking()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewScope.launch {
            val mapboxMap = initializeMap()
            with(mapboxMap.b) {
                val offset = resources.getDimensionPixelSize(R.dimen.map_attribution_offset)
                h(offset, offset, offset, offset)
                i(ContextCompat.getColor(context, context.resolveThemeAttribute(R.attr.colorControlNormal)))
                h = MakaniAttributionDialogManager(context, mapboxMap)
                j(false)
            }
            findViewWithTag<View>("attrView").setWindowInsetsListener { view, insets ->
                val bottomInset = insets.d(WindowInsetsCompat.Type.systemBars()).d
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, bottomInset)
            }
            requestApplyInsets()
            presenter.getModels()
                .collect {
                    updateStyle(it.mode, mapboxMap)
                }
        }
    }

    override fun onProvidersChanged(gpsEnabled: Boolean) {
        if (ViewCompat.isAttachedToWindow(this)) {
            if (gpsEnabled) {
                enableTracking()
            } else viewScope.launch {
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

    override fun engineFlow(): Flow<MapEngine> = engineState.filterNotNull()

    override suspend fun getEngine(): MapEngine {
        return engineState.filterNotNull().first()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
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
        super.onRestoreInstanceState(state)
    }

    companion object {

        const val zero = 0
    }
}
