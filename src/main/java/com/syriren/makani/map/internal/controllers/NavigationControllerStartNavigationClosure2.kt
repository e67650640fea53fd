package com.syriren.makani.map.internal.controllers

import com.syriren.makani.common.feature.Feature
import com.syriren.makani.domain.map.MapboxResponse
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.map.internal.AndroidSpeechPlayer
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NavigationControllerStartNavigationClosure2(
    private val response: MapboxResponse,
    private val controller: NavigationController,
    private val routeIndex: Int,
    private val motionType: MotionType,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val directions = DirectionsResponse.fromJson(response.value)
        val options = response.routeOptions.let { options ->
            directions
                .let { response ->
                    RouteOptions.builder()
                        .profile(options.profile)
                        .coordinates(
                            options.coordinates.map { coordinate ->
                                Point.fromLngLat(
                                    coordinate.longitude,
                                    coordinate.latitude
                                )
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
                        .accessToken(
                            if (Feature.MapboxToken.isEnabled()) options.accessToken
                            else "token"
                        )
                        .requestUuid(response.uuid()!!)
                        .baseUrl(options.baseUrl)
                        .voiceUnits(options.voiceUnits)
                        .build()
                }
        }

        val language = response.voiceLanguage
            ?: response.routeOptions.language
        controller.speechPlayer.value.let { player ->
            // if null or language changed then rebuild speech player
            if (player == null || player.languageCode != language) {
                player?.also { player ->
                    player.tts.stop()
                    player.tts.shutdown()
                }
                controller.speechPlayer.value = AndroidSpeechPlayer(
                    controller.context,
                    language
                )
            }
        }

        directions.routes()
            .elementAtOrNull(routeIndex)
            ?.toBuilder()
            ?.routeOptions(options)
            ?.build()
            ?.also { route ->

                scope.launch(block = NavigationControllerObserveRoutesClosure(controller, route))

                controller
                    .navigationDeferred
                    .await()
                    .let { navigation ->

                        if (Feature.NavigationConfigForMotionType.isEnabled()) {
                            val routeWeights = navigation.e.toBuilder()
                                .s(
                                    when (motionType) {
                                        MotionType.Driving -> 40.0
                                        MotionType.Cycling -> 5.0
                                        MotionType.Walking -> 10.0
                                    }
                                )
                                .k(
                                    when (motionType) {
                                        MotionType.Driving -> 50.0
                                        MotionType.Cycling -> 15.0
                                        MotionType.Walking -> 25.0
                                    }
                                )
                                .build()
                            navigation.e = routeWeights;
                        }

                        navigation.e = navigation.e
                            .toBuilder()
                            .q(motionType != MotionType.Walking)
                            .build()

                        navigation.h(route)
                    }
            }

        scope.launch(block = NavigationControllerObserveVoiceInstructionsClosure(controller))

        scope.launch(block = NavigationControllerObserveLocationsClosure(controller))

        scope.launch {
            controller.resumeTracking()
        }
    }

}
