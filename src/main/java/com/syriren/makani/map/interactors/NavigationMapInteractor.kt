package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapDisplayMode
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

    override suspend fun stopNavigation(engine: MapEngine) = with(engine.navigationController) {
        originalOptions?.let { map.locationComponent.applyStyle(it) }
        map.locationComponent.applyTransition(8, Duration.ZERO)
        val cameraPosition = CameraPosition.Builder(map.cameraPosition)
            .bearing(0.0)
            .tilt(0.0)
            .padding(defaultPadding)
            .build()
        val newCameraPosition = CameraUpdateFactory.newCameraPosition(cameraPosition)
        map.cancelTransitions()
        map.animateCamera(newCameraPosition, 300, null)
        locationEngine?.let { map.locationComponent.setLocationEngine(it) }
        routeController.clearRoutes()
        with(navigationDeferred) {
            if (isCompleted) {
                val navigation = getCompleted()
                navigation.removeProgressChangeListener(
                    routeController.route.progressChangeListener
                )
                navigation.stopNavigation()
            }
        }
    }

    override suspend fun startNavigation(engine: MapEngine) = engine.navigationController.prepare()

    override suspend fun renderModel(
        engine: MapEngine,
        model: NavigationMapModel
    ) {
        with(engine) {
            clearPaths()
            pinController.render(model.pins)
            navigationController.startNavigation(
                model.mapboxResponse, model.selectedRouteIndex, model.motionType
            )
        }
    }

    override suspend fun restoreTopDownView() {
        withEngine(NavigationMapInteractorRestoreTopDownViewClosure2())
    }

    override suspend fun areVoiceInstructionsEnabled(): Flow<Boolean> = withEngineFlow {
        it.navigationController.areVoiceInstructionsEnabled()
    }

    override suspend fun onTrackingEvent() {
        withEngine {
            it.navigationController.resumeTracking()
        }
    }

    override suspend fun setVoiceInstructionsActive(isActive: Boolean) {
        withEngine(
            NavigationMapInteractorSetVoiceInstructionsActiveClosure2(isActive)
        )
    }

    override suspend fun consumeMapInsets(insets: MapInsets) {
        withEngine { it.navigationController.applyPadding(insets) }
    }

    override suspend fun navigationUpdates(): Flow<NavigationUpdate> =
        withEngineFlow { it.navigationController.navigationUpdates() }

    override suspend fun areVoiceInstructionsActive(): Boolean = withEngine {
        !it.navigationController.areVoiceInstructionsMuted()
    }

    override suspend fun offRouteEvents(): Flow<Pair<Location, Bearing>> = withEngineFlow {
        it.navigationController.offRouteEvents()
    }

    override fun enhancedLocation(): Flow<Pair<Location, Float>> = withEngineFlow {
        it.navigationController.userLocation()
    }
}
