/*
 * Checks map-mode switching under Robolectric. A MapView is built with a fresh MapPresenter, and a
 * MapModeButton is inflated through InflationInjectFactory with a MapModePresenter that writes to
 * the shared configuration store; clicks then drive the restyle, which the test detects by polling
 * the map's style. A second test drives MapModePresenter with a scripted event flow and watches
 * the store to see which of two quick choices is written. A third test checks that mapBounds emits
 * bounds for the first camera position and again after a move. The store is reset to Default
 * whenever a test instance is built, and the @After step swaps out the content view.
 */
package com.syriren.makani.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.cash.inject.inflation.InflationInjectFactory
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.syriren.makani.R
import com.syriren.makani.config.AndroidRemoteConfig
import com.syriren.makani.domain.configuration.MapMode as ConfiguredMapMode
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.SatelliteMapSource
import com.syriren.makani.infrastructure.configuration.AppConfigurationRepositoryImpl
import com.syriren.makani.infrastructure.map.MapSourceRepositoryImpl
import com.syriren.makani.map.internal.mapBounds
import com.syriren.makani.map.mode.MapModePresenter
import com.syriren.makani.map.mode.SetMapModeEvent
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.testing.waitUntil
import com.syriren.permissions.Permissions
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import javax.inject.Provider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Duration

/** Switch map mode: the mode button stores the choice in the app's configuration store, the map's presenter turns it into a style. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class MapModeTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own set-up
     * RetainerActivity, which applies the app theme and exposes one Retainer.
     */
    private val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()

    // The app's configuration store, as the Dagger component provides it; its DataStore is process-wide, so each test starts in the default mode
    private fun store() = `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`({ activity.application }).get()
    /**
     * The reset runs inside also and under runBlocking, so the write has finished before the
     * repository wraps the store and before any presenter reads from it.
     */
    private val configuration = AppConfigurationRepositoryImpl(store().also { runBlocking { it.setMapMode(ConfiguredMapMode.Default) } })
    /**
     * Each call builds a new presenter over a new repository on the same store, so a presenter
     * created later reads whatever earlier steps wrote. The second test relies on this to see
     * Default, and the first relies on it to see Satellite.
     */
    private fun mapPresenter() = MapPresenter(
        AppConfigurationRepositoryImpl(store()), MapSourceRepositoryImpl(AndroidRemoteConfig(), NetworkModule_ProvideMoshiFactory.create().get()),
    )

    @After fun detach() {
        // Detaching the views releases the presenters they share (kept process-wide by key)
        activity.setContentView(View(activity))
        // Idling runs the work the view swap posted to the main looper, so the release is done
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun `the mode button restyles the map with the satellite imagery and the choice is remembered`() {
        // The presenter is handed over as a Provider, so MapView decides when to build it.
        val mapView = MapView(activity, null, MapEvents(), ActivityLifecycleRegistry(), Provider { mapPresenter() })
        // This stays null until the getMapAsync callback runs, so the waits below read it with
        // safe calls.
        var map: MapboxMap? = null
        mapView.getMapAsync { map = it }
        val inflater = LayoutInflater.from(activity).cloneInContext(activity)
        // The factory on a cloned inflater lets the layout's MapModeButton be created with an
        // injected presenter; this one gets a zero Duration, where the debounce test uses 200 ms.
        inflater.factory2 = InflationInjectFactory(
            mapOf(MapModeButton::class.java.name to MapModeButton_InflationFactory(Provider { MapModePresenter(configuration, Duration.ZERO) }))
        )
        val buttonFrame = inflater.inflate(R.layout.compose_map_mode_button, null)
        activity.setContentView(FrameLayout(activity).apply { addView(mapView); addView(buttonFrame) })
        waitUntil { map?.getStyle() != null }
        // Once its style is loaded the map asks for the location permission, and restyles only after the answer: it is declined
        waitUntil { shadowOf(activity).lastRequestedPermission != null }
        // Answers the pending request (code 200) with both location permissions denied, then
        // checks that the map is not yet in satellite style, so any later change can only come
        // from the click.
        Permissions.onRequestPermissionsResult(
            activity, 200, arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED),
        )
        assertFalse(map!!.getStyle()!!.uri == MapStyles.MapStyleSatellite.source)

        buttonFrame.findViewById<View>(R.id.map_mode_button)!!.performClick()
        // The satellite choice is looked up only once the dialog is showing, since it is read
        // through getLatestDialog.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.satellite_mode)!!.performClick()

        // Waiting for the style's satellite source, not just a non-null style, keeps the assert
        // from reading the style that was loaded before the click.
        waitUntil { map?.getStyle()?.getSource("satellite") != null }
        assertEquals(MapStyles.MapStyleSatellite.source, map!!.getStyle()!!.uri)
        // A map shown later (as after a restart) starts in satellite mode, with the imagery of the remote config
        assertEquals(
            MapUiModel(MapMode.Satellite(SatelliteMapSource(StubServer.baseUrl() + "satellite/{z}/{y}/{x}", 256, 0f, 19f, "Makani stand-in imagery"))),
            runBlocking { withTimeout(10_000) { mapPresenter().transform(emptyFlow()).first() } },
        )
    }

    @Test fun `the map starts in the default mode and of quick choices only the last is stored`() = runBlocking {
        // A fresh presenter given no events must report Default, because the store was reset when
        // this instance was built.
        assertEquals(MapUiModel(MapMode.Default), mapPresenter().transform(emptyFlow()).first())

        val stored = mutableListOf<ConfiguredMapMode?>()
        // Records every value the store reports for the mode while the presenter runs, so a
        // Satellite write at any moment would appear in stored.
        val watching = launch { store().observeMapMode().collect { stored += it } }
        // A 200 ms window against events 20 ms apart: Satellite arrives at 0 ms and Default at 20
        // ms, and only Default may reach the store.
        val modePresenter = MapModePresenter(configuration, Duration.ofMillis(200))
        val events = flow {
            emit(SetMapModeEvent(ConfiguredMapMode.Satellite))
            delay(20)
            emit(SetMapModeEvent(ConfiguredMapMode.Default))
            // Keeps the event flow from completing, so only the cancellation at 600 ms ends it.
            awaitCancellation()
        }
        val job = launch { modePresenter.transform(events).collect {} }
        // 600 ms leaves room for the 200 ms window after the last event at 20 ms, plus time for
        // the store write to be observed.
        delay(600)
        job.cancel()
        watching.cancel()

        // isNotEmpty stops the test from passing vacuously if the watcher collected nothing.
        assertTrue(stored.isNotEmpty() && ConfiguredMapMode.Satellite !in stored)
    }

    /** Browse the map: each camera stop gives the visible bounds that nearby places are fetched for. */
    @Test fun `moving the camera reports the new visible bounds`() = runBlocking {
        // A plain Mapbox MapView, measured and laid out at 1080 by 1920 so the map has a size from
        // which to compute visible bounds.
        val view = com.mapbox.mapboxsdk.maps.MapView(RuntimeEnvironment.getApplication())
        view.measure(1080, 1920)
        view.layout(0, 0, 1080, 1920)
        var map: MapboxMap? = null
        view.getMapAsync { map = it }
        // Runs the getMapAsync callback, so map is set before it is dereferenced.
        shadowOf(Looper.getMainLooper()).idle()

        // take(2) ends the flow after the first bounds and the bounds after the move.
        val bounds = async { map!!.mapBounds().take(2).toList() }
        delay(100) // the camera-idle listener is registered
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(25.2, 55.3), 14.0))
        // The first value is the starting camera and the second is the one after moveCamera; the
        // wait is bounded at ten seconds.
        val (first, moved) = withTimeout(10_000) { bounds.await() }

        // Before any move the camera is centred at latitude 0.
        assertEquals(0.0, first.center.latitude, 0.01)
        assertEquals(25.2, moved.center.latitude, 0.01)
        assertEquals(55.3, moved.center.longitude, 0.01)
        assertEquals(14f, moved.zoom.value)
        // Latitude grows northward, so the top-left corner must lie north of the bottom-right.
        assertTrue(moved.topLeft.latitude > moved.bottomRight.latitude)
    }
}
