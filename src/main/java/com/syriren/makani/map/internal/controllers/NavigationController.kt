/*
 * Wraps one MapboxNavigation instance that prepare() creates and publishes through
 * navigationDeferred, so startNavigation, navigationUpdates, userLocation and offRouteEvents
 * suspend until that has happened. startNavigation turns the app's directions response into SDK
 * route options, starts the SDK on the chosen route and launches child coroutines that draw
 * routes, speak instructions, move the location puck and put the camera into tracking. The
 * cameraState flow orders the camera calls topDownView, resumeTracking and applyPadding: each
 * waits until no conflicting adjustment is running, then changes the camera under NonCancellable.
 * The speechPlayer flow holds whichever player the last startNavigation built, and mute queries
 * and instruction playback read it; shutdown stops that player and destroys the navigation.
 */
package com.syriren.makani.map.internal.controllers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.speech.tts.TextToSpeech
import androidx.core.content.ContextCompat
import com.syriren.makani.R
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.Navigable
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.resumeIfActive
import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapboxResponse
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.map.MapView
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.map.internal.AndroidSpeechPlayer
import com.syriren.makani.map.internal.ContinuationCancelableCallback
import com.syriren.makani.map.internal.applyTransition
import com.syriren.makani.map.internal.enhancedLocations
import com.syriren.makani.map.internal.offRouteEvents
import com.syriren.makani.map.internal.routeProgress
import com.syriren.makani.map.internal.routes
import com.syriren.makani.map.internal.toLocation
import com.syriren.makani.map.internal.voiceInstructions
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.LocationUpdate
import com.mapbox.mapboxsdk.location.OnLocationCameraTransitionListener
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.services.android.navigation.v5.navigation.MapboxNavigation
import com.mapbox.services.android.navigation.v5.navigation.MapboxNavigationOptions
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Encapsulates Mapbox Android Navigation SDK logic and interactions.
 */
internal class NavigationController(
    mapView: MapView,
    val map: MapboxMap,
    val routeController: RouteController,
) {
    private val context: Context = mapView.context
    /**
     * Completed by prepare(); callers await it, so they suspend instead of failing when called
     * before prepare().
     */
    val navigationDeferred = CompletableDeferred<MapboxNavigation>()
    /**
     * Camera calls wait for this to leave the Adjusting states before starting their own change,
     * then end by setting PaddingApplied.
     */
    private val cameraState = MutableStateFlow(NavigationCameraState.Idle)
    /**
     * Null until the first startNavigation, and replaced when a later call asks for a different
     * voice language.
     */
    private val speechPlayer = MutableStateFlow<AndroidSpeechPlayer?>(null)

    private val defaultPaddingPx = context.resources.getDimensionPixelSize(R.dimen.default_map_padding)
    /**
     * All four entries are equal, so side order does not matter; topDownView always returns to
     * this padding.
     */
    val defaultPadding = DoubleArray(4) { defaultPaddingPx.toDouble() }
    /**
     * Last value set by applyPadding, in left, top, right, bottom order; resumeTracking reapplies
     * it after switching the camera mode.
     */
    private var padding = defaultPadding

    /** The location component's style and location engine before navigation, restored when it stops. */
    var originalOptions: LocationComponentOptions? = null
        private set
    var locationEngine: LocationEngine? = null
        private set

    internal suspend fun areVoiceInstructionsMuted(): Boolean {
        // Reads the current player once without waiting; with no player yet, speaking counts as
        // false, so the result is true (muted).
        return !(speechPlayer.first()?.speaking?.value ?: false)
    }

    /**
     * Emits nothing until a player exists, then follows the speaking flow of the latest player and
     * switches when startNavigation replaces it.
     */
    internal fun areVoiceInstructionsEnabled(): Flow<Boolean> =
        speechPlayer.filterNotNull().flatMapLatest { it.speaking }

    /**
     * Stops the speech player and shuts down the MapboxNavigation instance, if one was created.
     */
    internal fun shutdown() {
        speechPlayer.value?.shutdown()

        // getCompleted throws while the deferred is incomplete, so this check lets shutdown run
        // before prepare() has been called.
        if (navigationDeferred.isCompleted) {
            navigationDeferred.getCompleted().onDestroy()
        }
    }

    /**
     * Mutes voice instructions on the fly.
     */
    internal suspend fun muteVoiceInstructions(isMuted: Boolean) {
        // Suspends until a player exists, so a request made before startNavigation is applied to
        // the first player that is built.
        speechPlayer.filterNotNull().first().setMuted(isMuted)
    }

    /**
     * Switches the location camera mode and suspends until the transition has ended.
     */
    private suspend fun awaitCameraMode(
        mode: Int,
        tilt: Double? = null,
        bearing: Double? = null,
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : OnLocationCameraTransitionListener {
            // A cancelled transition resumes the caller just like a finished one, so camera
            // sequences do not stay suspended on an interrupted transition.
            override fun onLocationCameraTransitionFinished(cameraMode: Int) {
                continuation.resumeIfActive(Unit)
            }

            override fun onLocationCameraTransitionCanceled(cameraMode: Int) {
                continuation.resumeIfActive(Unit)
            }
        }
        // Animates over 750 ms to zoom 16.5; a null bearing or tilt is passed on unchanged.
        map.locationComponent.setCameraMode(mode, 750L, 16.5, bearing, tilt, listener)
    }

    private suspend fun awaitPadding(padding: DoubleArray) = suspendCancellableCoroutine<Unit> {
        // Suspends until ContinuationCancelableCallback resumes the continuation after the 750 ms
        // padding animation.
        map.locationComponent.paddingWhileTracking(padding, 750L, ContinuationCancelableCallback(it))
    }

    /**
     * Follows route [routeIndex] of [response] until the calling coroutine is cancelled: draws the route (the new
     * one after a reroute), speaks the voice instructions, moves the location puck with the navigation's locations
     * and tracks the user with the camera.
     */
    internal suspend fun startNavigation(
        response: MapboxResponse,
        routeIndex: Int,
        motionType: MotionType,
    ) = coroutineScope {
        // The parsed response's uuid is preferred for the rebuilt options; response.uuid is used
        // only when it is null.
        val directions = DirectionsResponse.fromJson(response.value)
        // Copies the app's route options field by field into SDK RouteOptions, which are attached
        // to the chosen route before navigation starts.
        val options = response.routeOptions.let { options ->
            RouteOptions.builder()
                .profile(options.profile)
                .coordinates(
                    options.coordinates.map { coordinate ->
                        coordinate as Navigable
                        // Each coordinate is cast to Navigable; a coordinate of any other type
                        // throws ClassCastException here.
                        Point.fromLngLat(coordinate.longitude, coordinate.latitude)
                    }
                )
                .continueStraight(options.continueStraight)
                .alternatives(options.alternatives)
                .language(options.language)
                .user(options.user)
                .voiceInstructions(options.voiceInstructions)
                .bannerInstructions(options.bannerInstructions)
                .roundaboutExits(options.roundaboutExits)
                .geometries(options.geometries)
                .overview(options.overview)
                .steps(options.steps)
                .accessToken(if (Feature.MapboxToken.isEnabled()) options.accessToken else "token")
                .requestUuid(directions.uuid() ?: response.uuid)
                .baseUrl(options.baseUrl)
                .voiceUnits(options.voiceUnits)
                .build()
        }

        // The response's voice language overrides the route's language when it is set.
        val language = response.voiceLanguage ?: response.routeOptions.language
        val player = speechPlayer.value
        // if null or language changed then rebuild speech player
        if (player == null || player.languageCode != language) {
            player?.shutdown()
            // The new player inherits the mute state: muted only when an old player existed and
            // was not speaking, so the very first player starts unmuted.
            speechPlayer.value = AndroidSpeechPlayer(context, language, isMuted = player?.speaking?.value == false)
        }

        // Suspends until prepare() has created the navigation.
        val navigation = navigationDeferred.await()
        // An out-of-range routeIndex yields null, so no route is drawn or started, yet the
        // observers below are still launched.
        directions.routes()
            .elementAtOrNull(routeIndex)
            ?.toBuilder()
            ?.routeOptions(options)
            ?.build()
            ?.also { route ->
                launch { observeRoutes(navigation, route) }

                // Replaces prepare()'s threshold of 20.0 with 40.0 for driving, 5.0 for cycling or
                // 10.0 for walking.
                if (Feature.NavigationConfigForMotionType.isEnabled()) {
                    navigation.options = navigation.options.toBuilder()
                        .offRouteThreshold(
                            when (motionType) {
                                MotionType.Driving -> 40.0
                                MotionType.Cycling -> 5.0
                                MotionType.Walking -> 10.0
                            }
                        )
                        .build()
                }

                // Built from the options as they are now, so the threshold set just above is kept;
                // snapping is turned off only for walking.
                navigation.options = navigation.options
                    .toBuilder()
                    .snapToRoute(motionType != MotionType.Walking)
                    .build()

                navigation.startNavigation(route)
            }

        // These children keep coroutineScope, and with it the caller, suspended until the caller
        // is cancelled, which cancels them too.
        launch { observeVoiceInstructions(navigation) }
        launch { observeLocations(navigation) }
        launch { resumeTracking() }
    }

    /** Draws the route followed, and each new route that the navigation switches to. */
    private suspend fun observeRoutes(navigation: MapboxNavigation, route: DirectionsRoute) {
        // onStart draws the chosen route before the SDK reports any other; each route is drawn as
        // a one-item list that replaces the previous drawing.
        navigation.routes()
            .onStart { emit(route) }
            .collect { routeController.route.setRoutes(listOf(it)) }
    }

    private suspend fun observeVoiceInstructions(navigation: MapboxNavigation) {
        // onCompletion stops the player when observing ends, including on cancellation, so speech
        // does not outlive the navigation.
        navigation.voiceInstructions()
            .onCompletion { speechPlayer.value?.stop() }
            .collect { instruction ->
                val player = speechPlayer.value ?: return@collect
                // Skips empty text, a muted player and a player that is not ready; QUEUE_ADD
                // queues the text behind whatever is already being spoken.
                if (instruction.isNotEmpty() && player.speaking.value && player.ready) {
                    player.tts.speak(instruction, TextToSpeech.QUEUE_ADD, null, "default_id")
                }
            }
    }

    private suspend fun observeLocations(navigation: MapboxNavigation) {
        // The puck has no location engine of its own after prepare(), so these forced updates are
        // all that move it.
        navigation.enhancedLocations().collect { location ->
            map.locationComponent.forceLocationUpdate(LocationUpdate.Builder().location(location).build(), false)
        }
    }

    /**
     * Emits [NavigationUpdate.Loading] first, then the progress along the route and
     * [NavigationUpdate.ClosedFromNotification] when the navigation notification is closed.
     */
    internal suspend fun navigationUpdates(): Flow<NavigationUpdate> {
        // Suspends until prepare() has run, and only then builds the merged flow.
        val navigation = navigationDeferred.await()
        return merge(
            notificationEvents(context).map { NavigationUpdate.ClosedFromNotification },
            flow<NavigationUpdate.Progress> {
                // Each route progress value goes through NavigationProgressCollector, which
                // receives both this flow's collector and the controller.
                navigation.routeProgress().collect(NavigationProgressCollector(this, this@NavigationController))
            },
        ).onStart { emit(NavigationUpdate.Loading) }
    }

    /**
     * Emits an event each time the end-navigation broadcast is received.
     */
    private fun notificationEvents(context: Context) = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            // The intent's contents are ignored; every broadcast that matches the filter emits one
            // event.
            override fun onReceive(context: Context?, intent: Intent?) {
                trySend(Unit)
            }
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter("com.mapbox.intent.action.END_NAVIGATION"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Unregisters the receiver when the collector stops, so each collection registers and
        // removes its own receiver.
        awaitClose { context.unregisterReceiver(receiver) }
    }

    /**
     * Restyles the location component and prepares the MapboxNavigation object.
     */
    internal fun prepare() {
        map.locationComponent.run {
            // Saved before being cleared so that it can be put back when navigation stops.
            this@NavigationController.locationEngine = this.locationEngine
            // The navigation moves the puck with its own (enhanced) locations
            this.locationEngine = null
            // The options are captured before the restyle below, so originalOptions holds the
            // style in use before the puck changes.
            val options = getLocationComponentOptions()
            originalOptions = options
            applyStyle(
                options.toBuilder()
                    .foregroundDrawable(R.drawable.ic_white_gps_puck)
                    .elevation(10F)
                    .build()
            )
        }

        // Later calls restyle the puck again but reuse the instance already created.
        if (!navigationDeferred.isCompleted) {
            Analytics.log(AnalyticsEvent.InitializeMapboxNavigation)
            val accessToken = Mapbox.getAccessToken() ?: "token"
            // Default threshold used until startNavigation sets one for the motion type.
            val options = MapboxNavigationOptions.builder()
                .offRouteThreshold(20.0)
                .build()
            navigationDeferred.complete(MapboxNavigation(context, accessToken, options))
        }
    }

    /**
     * Returns a flow of the user's location and its accuracy taken from the navigation's enhanced location updates.
     */
    internal suspend fun userLocation(): Flow<Pair<Location, Float>> {
        val navigation = navigationDeferred.await()
        // Each pair is the converted location with the raw location's accuracy.
        return navigation.enhancedLocations()
            .map { it.toLocation() to it.accuracy }
    }

    internal suspend fun offRouteEvents(): Flow<Pair<Location, Bearing>> = navigationDeferred.await()
        .offRouteEvents()
        .onEach { speechPlayer.value?.stop() }

    internal suspend fun topDownView() {
        // Waits until neither a camera mode change nor a padding change is in progress.
        cameraState.first {
            it != NavigationCameraState.AdjustingNavigationCamera && it != NavigationCameraState.AdjustingPadding
        }
        // NonCancellable keeps a cancelled caller from leaving cameraState in an Adjusting state,
        // which would make every later camera call wait forever.
        withContext(NonCancellable) {
            cameraState.value = NavigationCameraState.AdjustingNavigationCamera
            map.locationComponent.applyTransition(8, org.threeten.bp.Duration.ZERO)
            // Passes zero tilt and zero bearing to camera mode 36.
            awaitCameraMode(36, tilt = 0.0, bearing = 0.0)
            cameraState.value = NavigationCameraState.AdjustingPadding
            // Returns to defaultPadding, not to the last value given to applyPadding.
            awaitPadding(defaultPadding)
            cameraState.value = NavigationCameraState.PaddingApplied
        }
    }

    internal suspend fun resumeTracking() {
        cameraState.first {
            it != NavigationCameraState.AdjustingNavigationCamera && it != NavigationCameraState.AdjustingPadding
        }
        withContext(NonCancellable) {
            cameraState.value = NavigationCameraState.AdjustingNavigationCamera
            awaitCameraMode(34, tilt = 45.0)
            // No callback is passed, so PaddingApplied is set without waiting for this 750 ms
            // padding animation to finish.
            map.locationComponent.paddingWhileTracking(padding, 750L, null)
            cameraState.value = NavigationCameraState.PaddingApplied
        }
    }

    internal suspend fun applyPadding(newPadding: MapInsets) {
        // Stored before any waiting, so a resumeTracking that runs in the meantime already uses
        // the new insets.
        padding = newPadding.run {
            doubleArrayOf(left.toDouble(), top.toDouble(), right.toDouble(), bottom.toDouble())
        }

        // Waits only for a camera mode change, not for a padding change, so a new padding may
        // start while an earlier one is still animating.
        cameraState.first { it != NavigationCameraState.AdjustingNavigationCamera }
        withContext(NonCancellable) {
            cameraState.value = NavigationCameraState.AdjustingPadding
            awaitPadding(padding)
            cameraState.value = NavigationCameraState.PaddingApplied
        }
    }
}
