package com.syriren.makani.map.internal.controllers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.domain.map.MapboxResponse
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.map.MapView
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.map.internal.AndroidSpeechPlayer
import com.syriren.makani.map.internal.enhancedLocations
import com.syriren.makani.map.internal.offRouteEvents
import com.syriren.makani.map.internal.routeProgress
import com.syriren.utils.android.resolveThemeAttribute
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.OnLocationCameraTransitionListener
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.services.android.navigation.v5.navigation.MapboxNavigation
import com.mapbox.services.android.navigation.v5.navigation.MapboxNavigationOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Encapsulates Mapbox Android Navigation SDK logic and interactions.
 */
internal class NavigationController(
    mapView: MapView,
    private val mapboxMap: MapboxMap,
    private val routeController: RouteController,
) {
    private val context = mapView.context
    private val navigationDeferred = CompletableDeferred<MapboxNavigation>()
    private val cameraState = MutableStateFlow(NavigationCameraState.Idle)
    private val speechPlayer = MutableStateFlow<AndroidSpeechPlayer?>(null)

    private val defaultPaddingPx = context.resources.getDimensionPixelSize(R.dimen.default_map_padding)
    private val defaultPadding = DoubleArray(4) { defaultPaddingPx.toDouble() }
    private var padding = defaultPadding

    private var originalOptions: LocationComponentOptions? = null
    private var locationEngine: LocationEngine? = null

    internal suspend fun areVoiceInstructionsMuted(): Boolean {
        return speechPlayer.first()?.isMuted ?: false
    }

    /**
     * Stops the speech player and shuts down the MapboxNavigation instance, if one was created.
     */
    internal fun shutdown() {
        val player = speechPlayer.value
        player?.run {
            tts.stop()
            tts.shutdown()
        }

        if (navigationDeferred.isCompleted) {
            navigationDeferred.getCompleted().d()
        }
    }

    /**
     * Mutes voice instructions on the fly.
     */
    internal suspend fun muteVoiceInstructions(isMuted: Boolean) {
        val speechPlayer = speechPlayer.first()
        speechPlayer?.run {
            if (isMuted) stop()
            this.isMuted = isMuted
        }
    }

    /**
     * Switches the location camera mode and suspends until the transition has ended.
     */
    private suspend fun awaitCameraMode(
        mode: Int,
        pitch: Double? = null,
        bearing: Double? = null,
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : OnLocationCameraTransitionListener {
            override fun onLocationCameraTransitionFinished(cameraMode: Int) {
                continuation.resume(Unit)
            }

            override fun onLocationCameraTransitionCanceled(cameraMode: Int) {
                continuation.resume(Unit)
            }
        }
        mapboxMap.j.k(mode, 750L, 16.5, pitch, bearing, listener)
    }

    internal suspend fun startNavigation(
        route: MapboxResponse,
        routeIndex: Int,
        tileMode: MotionType,
    ) = supervisorScope {
        routeController.startNavigation(this, navigationDeferred.await(), route, routeIndex, tileMode)
    }

    /**
     * Listens for broadcasts sent from the navigation notification.
     */
    private fun notificationEvents(context: Context) = callbackFlow<Intent> {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(intent)
            }
        }
        context.registerReceiver(receiver, IntentFilter(NotificationAction.BROADCAST_ACTION))
        awaitClose { context.unregisterReceiver(receiver) }
    }

    /**
     * Merges the notification events with the notifications derived from route progress updates.
     */
    internal suspend fun navigationUpdates(): Flow<NotificationAction> {
        val flows = mutableListOf<Flow<NotificationAction>>()
        val notifications = notificationEvents(context)
            .map { NotificationAction.fromIntent(it) }
            .onStart {
                if (UserSession.enhancedLocation.value) {
                    emit(NotificationAction.ObtainingPreciseLocation)
                }
            }
        flows.add(notifications)

        val navigation = navigationDeferred.await()
        val navigationUpdates = navigation.routeProgress()
            .mapNotNull {
                when (it.currentRouteProgress.shouldPrefetchRoutes) {
                    true -> NotificationAction.PrefetchRoute(it.currentRouteProgress)
                    else -> null
                }
            }
        flows.add(navigationUpdates)
        return flows.merge()
    }

    /**
     * Restyles the location component and prepares the MapboxNavigation object and route controller.
     */
    internal suspend fun prepare() {
        mapboxMap.j.run {
            d()
            locationEngine = e
            d()
            originalOptions = c
            n(null)
            d()
            val options = LocationComponentOptions.Builder(c, null).apply {
                d(R.drawable.ic_white_gps_puck)
                p = null
                b(10F)
            }.a()
            c(options)
        }

        if (!navigationDeferred.isCompleted) {
            Analytics.track(AnalyticsEvent.InitializeMapboxNavigation)
            val accessToken = Mapbox.getAccessToken() ?: "token"
            MapboxNavigationOptions.a().run {
                s(20.0)
                k(30.0)
                b(1.1)
                m(25.0)
                c(true)
                n(context.resolveThemeAttribute(R.attr.navigation_severe_banner))
                a()
            }.let {
                val navigation = MapboxNavigation(
                    /* context = */ context,
                    /* accessToken = */ accessToken,
                    /* options = */ it
                )

                navigationDeferred.complete(navigation)
            }
        }

        with(routeController) {
            val navigation = navigationDeferred.await()
            route.apply {
                this.navigation = navigation
                navigationListener = createNavigationListener()
                navigation.c(navigationListener)
            }
        }
    }

    /**
     * Returns a flow of the user's location taken from the navigation's enhanced location updates.
     */
    internal suspend fun userLocation(): Flow<LatLng> {
        val navigation = navigationDeferred.await()
        return navigation.enhancedLocations()
            .map { LatLng(it.latitude, it.longitude) }
    }

    internal suspend fun offRouteEvents(): Flow<Boolean> = navigationDeferred.await().offRouteEvents()
        .distinctUntilChanged()
        .onEach { isOffRoute ->
            if (isOffRoute) {
                routeController.recalculateRoute()
            }
        }

    internal suspend fun topDownView() {
        cameraState.first {
            it == NavigationCameraState.AdjustingNavigationCamera || it == NavigationCameraState.TrackingUserLocation
        }
        withContext(NonCancellable) {
            with(mapboxMap) {
                awaitCameraMode(
                    mode = CameraMode.NONE,
                    pitch = 0.0,
                    bearing = 0.0
                )
            }
        }
    }

    internal suspend fun resumeTracking() {
        cameraState.first {
            it == NavigationCameraState.AdjustingNavigationCamera || it == NavigationCameraState.TopDownView
        }
        withContext(NonCancellable) {
            awaitCameraMode(CameraMode.TRACKING)
        }
    }

    internal suspend fun applyPadding(newPadding: MapInsets) {
        padding = newPadding.run {
            doubleArrayOf(left, top, right, bottom)
        }

        cameraState.first { it != NavigationCameraState.AdjustingNavigationCamera }
        withContext(NonCancellable) { mapboxMap.j.paddingWhileTracking(padding) }
    }

}
