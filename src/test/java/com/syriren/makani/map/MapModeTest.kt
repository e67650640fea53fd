package com.syriren.makani.map

import android.app.Application
import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.domain.configuration.AppVersion
import com.syriren.makani.domain.configuration.MapMode as ConfiguredMapMode
import com.syriren.makani.domain.map.SatelliteMapSource
import com.syriren.makani.infrastructure.configuration.AppConfigurationRepositoryImpl
import com.syriren.makani.infrastructure.map.MapSourceRepositoryImpl
import com.syriren.makani.map.internal.mapBounds
import com.syriren.makani.map.mode.MapModePresenter
import com.syriren.makani.map.mode.SetMapModeEvent
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.store.offline.AppConfigurationStore
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import android.os.Looper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/** Job 5, switch map mode: the mode button's presenter stores the choice, the map's presenter turns it into a style. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class MapModeTest {

    // AndroidStore (store.android) is not in the build yet: the configuration is kept in memory here.
    private val store = object : AppConfigurationStore {
        val mode = MutableStateFlow<ConfiguredMapMode?>(null)
        val stored = mutableListOf<ConfiguredMapMode>()
        override suspend fun setMapMode(mode: ConfiguredMapMode) { stored += mode; this.mode.value = mode }
        override fun observeMapMode(): Flow<ConfiguredMapMode?> = mode
        override fun observeAppVersion(): Flow<AppVersion?> = emptyFlow()
        override suspend fun setLastUpdated(lastUpdated: Instant) {}
        override suspend fun getLastUpdated(): Instant = Instant.EPOCH
        override suspend fun getDeviceId() = "device"
        override suspend fun setAppVersion(newVersion: AppVersion) {}
    }
    private val configuration = AppConfigurationRepositoryImpl(store)

    private val satellite = """{"tileUrl":"http://tiles/satellite/{z}/{y}/{x}","tileSize":256,"minZoom":0,"maxZoom":19,"attribution":"Tiles"}"""
    private val remoteConfig = object : RemoteConfig {
        override suspend fun getFeedbackSchema() = ""
        override suspend fun getSatelliteMapConfig() = satellite
        override suspend fun getAnalyticsBackendUrl(): HttpUrl? = null
        override val updates: Flow<Unit> = emptyFlow()
        override fun getFeatureFlags(): List<Pair<String, Boolean>> = emptyList()
    }
    private val mapPresenter = MapPresenter(configuration, MapSourceRepositoryImpl(remoteConfig, NetworkModule_ProvideMoshiFactory.create().get()))

    @Test fun `choosing satellite stores it and restyles the map with the satellite source`() = runBlocking {
        val modePresenter = MapModePresenter(configuration, Duration.ofMillis(10))
        val events = flow { emit(SetMapModeEvent(ConfiguredMapMode.Satellite)); awaitCancellation() }

        val model = withTimeout(10_000) { modePresenter.transform(events).first { it.mode == ConfiguredMapMode.Satellite } }

        assertEquals(ConfiguredMapMode.Satellite, model.mode)
        assertEquals(ConfiguredMapMode.Satellite, store.mode.value)
        assertEquals(
            MapUiModel(MapMode.Satellite(SatelliteMapSource("http://tiles/satellite/{z}/{y}/{x}", 256, 0f, 19f, "Tiles"))),
            mapPresenter.transform(emptyFlow()).first(),
        )
    }

    @Test fun `the map starts in the default mode and of quick choices only the last is stored`() = runBlocking {
        assertEquals(MapUiModel(MapMode.Default), mapPresenter.transform(emptyFlow()).first())

        val modePresenter = MapModePresenter(configuration, Duration.ofMillis(200))
        val events = flow {
            emit(SetMapModeEvent(ConfiguredMapMode.Satellite))
            delay(20)
            emit(SetMapModeEvent(ConfiguredMapMode.Default))
            awaitCancellation()
        }
        val job = launch { modePresenter.transform(events).collect {} }
        delay(600)
        job.cancel()

        assertEquals(listOf(ConfiguredMapMode.Default), store.stored)
    }

    /** Job 2, browse the map: each camera stop gives the visible bounds that nearby places are fetched for. */
    @Test fun `moving the camera reports the new visible bounds`() = runBlocking {
        val view = MapView(RuntimeEnvironment.getApplication())
        view.measure(1080, 1920)
        view.layout(0, 0, 1080, 1920)
        var map: MapboxMap? = null
        view.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()

        val bounds = async { map!!.mapBounds().take(2).toList() }
        delay(100) // the camera-idle listener is registered
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(25.2, 55.3), 14.0))
        val (first, moved) = withTimeout(10_000) { bounds.await() }

        assertEquals(0.0, first.center.latitude, 0.01)
        assertEquals(25.2, moved.center.latitude, 0.01)
        assertEquals(55.3, moved.center.longitude, 0.01)
        assertEquals(14f, moved.zoom.value)
        assertTrue(moved.topLeft.latitude > moved.bottomRight.latitude)
    }
}
