/*
 * Runs the map's navigation display mode on a shared map engine. Each call reaches the engine
 * through the base class's withEngine or withEngineFlow helpers and hands off to the engine's
 * navigation controller. Rendering a model clears paths, replaces pins and starts navigation for
 * the selected route. Stopping, or the engine detaching, reverses this: it restores
 * location-component settings, animates the camera back to flat north-up framing and clears
 * routes. Flow-returning methods expose controller streams: voice-instruction state, navigation
 * updates, off-route events and user location.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapDisplayMode
import com.syriren.makani.domain.pin.Pin
import com.syriren.makani.map.interactors.di.MapScope
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.map.interactors.navigation.NavigationInteractor
import com.syriren.makani.map.interactors.navigation.NavigationMapModel
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.map.internal.applyTransition
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Duration
import javax.inject.Inject

@MapScope
class NavigationMapInteractor @Inject constructor(
    mapEngineProvider: MapEngineProvider
) : BaseDrawingInteractor<NavigationMapModel>(
    mapEngineProvider, MapDisplayMode.Navigation
),
    NavigationInteractor {

    /**
     * Detaching runs the same teardown as stop, so both paths leave the engine in the same reset
     * state.
     */
    override suspend fun onEngineDetached(mapEngine: MapEngine) = stopNavigation(mapEngine)

    override suspend fun stop() = withEngine { stopNavigation(it) }

    private fun stopNavigation(engine: MapEngine) = with(engine.navigationController) {
        val map = engine.map
        // The saved options and the location engine below are reapplied only when non-null;
        // otherwise the location component keeps its current setup.
        originalOptions?.let { map.locationComponent.applyStyle(it) }
        map.locationComponent.applyTransition(8, Duration.ZERO)
        val cameraPosition = CameraPosition.Builder(map.cameraPosition)
            .bearing(0.0)
            .tilt(0.0)
            .padding(defaultPadding)
            .build()
        val newCameraPosition = CameraUpdateFactory.newCameraPosition(cameraPosition)
        // Running transitions are cancelled first so an animation already in progress does not
        // compete with the 300 ms move to bearing 0 and tilt 0.
        map.cancelTransitions()
        map.animateCamera(newCameraPosition, 300, null)
        locationEngine?.let { map.locationComponent.locationEngine = it }
        routeController.clearRoutes()
        // The navigation session is stopped only if the deferred has already completed;
        // getCompleted throws on an incomplete deferred, so a pending session is left alone.
        with(navigationDeferred) {
            if (isCompleted) {
                getCompleted().stopNavigation()
            }
        }
    }

    override suspend fun setUpCamera(engine: MapEngine) = engine.navigationController.prepare()

    override suspend fun renderModel(
        engine: MapEngine,
        model: NavigationMapModel
    ) {
        with(engine) {
            clearPaths()
            // Only entries that are Pin instances reach the pin controller; any other model
            // entries are dropped.
            pinController.updatePins(model.pins.filterIsInstance<Pin>())
            navigationController.startNavigation(
                model.mapboxResponse, model.selectedRouteIndex, model.motionType
            )
        }
    }

    override suspend fun refresh() {
        withEngine(NavigationMapInteractorRestoreTopDownViewClosure2())
    }

    /**
     * Emits whether voice instructions are enabled on the navigation controller.
     */
    override fun start(): Flow<Boolean> = withEngineFlow {
        it.navigationController.areVoiceInstructionsEnabled()
    }

    override suspend fun resume() {
        withEngine {
            it.navigationController.resumeTracking()
        }
    }

    override suspend fun setActive(active: Boolean) {
        withEngine(
            NavigationMapInteractorSetVoiceInstructionsActiveClosure2(active)
        )
    }

    override suspend fun setInsets(insets: MapInsets) {
        withEngine { it.navigationController.applyPadding(insets) }
    }

    override fun selectNextRoute(): Flow<NavigationUpdate> =
        withEngineFlow { it.navigationController.navigationUpdates() }

    /**
     * Emits off-route events as location and bearing pairs.
     */
    override fun pause(): Flow<Pair<Location, Bearing>> = withEngineFlow {
        it.navigationController.offRouteEvents()
    }

    /**
     * Emits the user's location paired with a float value from the controller.
     */
    override fun observeUpdates(): Flow<Pair<Location, Float>> = withEngineFlow {
        it.navigationController.userLocation()
    }
}
