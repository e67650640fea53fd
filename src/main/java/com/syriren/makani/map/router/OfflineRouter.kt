/*
 * Plans offline car routes with GraphHopper and returns them as a Mapbox directions JSON body. A
 * background collector watches the offline mode state and loads a graph from the folder for the
 * ready routing version. It swaps the graph when that version changes and closes it when no
 * version is ready. Each request waits briefly for a loaded graph and routes every consecutive
 * pair of coordinates. Failures are reported as HTTP-style failure codes.
 */
package com.syriren.makani.map.router

import com.graphhopper.GHRequest
import com.graphhopper.GraphHopper
import com.graphhopper.config.CHProfile
import com.graphhopper.config.Profile
import com.graphhopper.jackson.ResponsePathSerializer
import com.graphhopper.util.GHUtility
import com.syriren.logger.Logger
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.PerformanceEvent
import com.syriren.makani.domain.map.DirectionOptions
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.map.router.internal.ResponseConverter
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegAnnotation
import com.mapbox.api.directions.v5.models.RouteLeg
import com.syriren.utils.common.Response
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.mapbox.api.directions.v5.models.DirectionsResponse as MapboxDirectionsResponse

/**
 * routeFolderFactory maps a version name to the folder that holds that version's graph files.
 */
class OfflineRouter(
    private val dispatcher: CoroutineDispatcher,
    private val offlineModeRepository: OfflineModeRepository,
    private val routeFolderFactory: (String) -> File,
    moshi: Moshi,
) {
    /**
     * Rebuilt from each newly loaded graph's encoding manager, so it always matches the current
     * graph; findRoute dereferences it with !!.
     */
    private var responseConverter: ResponseConverter? = null

    // Holds the loaded routing graph, or null while no offline data is ready
    private val graphHopper = MutableStateFlow<GraphHopper?>(null)

    init {
        // The collector runs in GlobalScope on the given dispatcher, so it lives independently of
        // any caller and reacts to every distinct version change.
        GlobalScope.launch(dispatcher) {
            getReadyVersion()
                .distinctUntilChanged()
                .collect { version ->
                    if (version == null) {
                        // No ready version means the old graph is closed and waiting requests will
                        // time out.
                        graphHopper.value?.close()
                        graphHopper.value = null
                        responseConverter = null
                    } else {
                        val hopper = initializeGraphHopper(version)
                        // The new graph is fully loaded before it is published, and the converter
                        // is set before the graph. A request released by the new value therefore
                        // finds a matching converter, and the previous graph is closed only after
                        // the swap.
                        val previous = graphHopper.value
                        responseConverter = ResponseConverter(hopper.encodingManager)
                        graphHopper.value = hopper
                        previous?.close()
                    }
                }
        }
    }

    suspend fun getRouteResponse(options: DirectionOptions): Response<out ResponseBody> {
        // If no graph appears within 1000 ms, the timeout exception is caught by runCatching and
        // later becomes a 521 or 520 failure, like any routing exception.
        return withContext(dispatcher) {
            // Waiting for graphHopper to be non-null
            val routeResult = kotlin.runCatching { withTimeout(1_000) { graphHopper.filterNotNull().first() } }
                .mapCatching { hopper ->
                    Analytics.trace(PerformanceEvent.GenerateRoute) {
                        // Read the route or fail
                        findRoute(hopper, options)
                    }
                }
                .onFailure {
                    // Logs both timeouts and exceptions thrown while finding the route.
                    Logger.e(it) { "Failed to find route" }
                }

            when (val response = routeResult.toResponse()) {
                is Response.Success -> {
                    val byteResponse = response.value.toJson()
                    // A successful response is serialized and wrapped as an application/json body;
                    // failures pass through unchanged.
                    val body = byteResponse.toResponseBody("application/json".toMediaType())
                    Response.Success(body)
                }
                is Response.Failure -> response
            }
        }
    }

    /**
     * Yields a version only when offline mode is Enabled and the Routing component is Downloaded
     * with a synchronization version. Any other state yields null.
     */
    private fun getReadyVersion(): Flow<Version?> =
        offlineModeRepository.observeState()
            .map { state ->
                val routing = (state as? OfflineModeState.Enabled)?.componentStates?.get(OfflineComponent.Routing)
                if (routing is DownloadState.Downloaded) routing.synchronizationState?.version?.let(Version::fromName) else null
            }

    /**
     * load() reads the graph from the version's folder using the car profile and the car.json
     * custom model. A CH profile is configured, but each request disables CH.
     */
    private suspend fun initializeGraphHopper(version: Version): GraphHopper = withContext(dispatcher) {
        GraphHopper().apply {
            setGraphHopperLocation(routeFolderFactory.invoke(version.name).absolutePath)
            setProfiles(Profile("car").setCustomModel(GHUtility.loadCustomModelFromJar("car.json")))
            getCHPreparationHandler().setCHProfiles(CHProfile("car"))
            load()
        }
    }

    private suspend fun Result<MapboxDirectionsResponse>.toResponse(): Response<out MapboxDirectionsResponse> {
        // Readiness is re-read at failure time. If a version is ready, routing itself failed
        // (520); otherwise no data was available (521).
        return if (exceptionOrNull() == null) {
            val it = getOrThrow()
            // Only the "ProfileNotFound" code is turned into a failure. "NoRoute" and "Ok"
            // responses are both returned as Success.
            if (it.code() == "ProfileNotFound") Response.Failure.Http(406)
            else Response.Success(it)
        } else {
            // 521 when no offline data is ready, 520 when routing itself failed
            Response.Failure.Http(getReadyVersion().first()?.let { 520 } ?: 521)
        }
    }

    /**
     * Routes each consecutive coordinate pair separately. For coordinates A, B, C, windowed(2)
     * gives (A, B) and (B, C), producing up to two routes. With fewer than two coordinates, no
     * route is built and no code is set.
     */
    private fun findRoute(graphHopper: GraphHopper, options: DirectionOptions): MapboxDirectionsResponse {
        val response = MapboxDirectionsResponse.builder()

        // These totals are never reset between pairs. If the first pair covers 5 km and the second
        // 7 km, the second route reports 12 km.
        var totalDurationSeconds = 0.0
        var totalDistanceMeters = 0.0
        val routes = mutableListOf<DirectionsRoute>()
        val uuid = UUID.randomUUID().toString()
        // Once any pair fails, later successful pairs no longer set the code to "Ok".
        var hasError = false

        options.coordinates.windowed(size = 2).forEachIndexed { index, (from, to) ->
            val request = GHRequest(from.latitude, from.longitude, to.latitude, to.longitude)
            request.profile = "car"
            request.setLocale(Locale.ENGLISH)
            // CH is disabled so the alternative-route hints below can take effect on the flexible
            // algorithm.
            request.hints.putObject("ch.disable", true)
            request.hints.putObject("alternative_route.max_paths", 1)
            request.hints.putObject("alternative_route.max_weight_factor", 1.4)
            request.hints.putObject("alternative_route.max_share_factor", 0.6)
            val routeResponse = graphHopper.route(request)
            if (routeResponse.hasErrors()) {
                hasError = true
                response.code("NoRoute")
                response.message(routeResponse.errors?.firstOrNull()?.message ?: "Unknown error")
            } else {

                // A single path is encoded directly; multiple paths have their polylines joined
                // with a separator.
                val geometry = if (routeResponse.all.size == 1) {
                    val response = routeResponse.best
                    val routeConverter = responseConverter!!.convert(response)
                    // The converter's duration is divided by 1000 before it is added to the
                    // seconds total.
                    totalDurationSeconds += routeConverter.duration()!! / 1000.0f
                    totalDistanceMeters += routeConverter.distance()!!
                    // Encoded without elevation at 1e6 precision.
                    ResponsePathSerializer.encodePolyline(response.points, false, 1e6)
                } else {
                    val geometryBuilder = StringBuilder()
                    routeResponse.all.forEachIndexed { index, response ->
                        val routeConverter = responseConverter!!.convert(response)
                        totalDurationSeconds += routeConverter.duration()!! / 1000.0f
                        totalDistanceMeters += routeConverter.distance()!!
                        geometryBuilder.append(ResponsePathSerializer.encodePolyline(response.points, false, 1e6))
                        if (index < routeResponse.all.size - 1) {
                            geometryBuilder.append("\\\\")
                        }
                    }
                    geometryBuilder.toString()
                }
                // Each route gets one leg with summary "Offline Route", no steps and an empty
                // annotation.
                routes.add(
                    DirectionsRoute.builder()
                        .geometry(geometry)
                        .distance(totalDistanceMeters)
                        .duration(totalDurationSeconds)
                        .legs(
                            listOf(
                                RouteLeg.builder()
                                    .summary("Offline Route")
                                    .steps(emptyList())
                                    .annotation(LegAnnotation.builder()
                                        .build())
                                    .build()
                            )
                        )
                        .build()
                )
                // Every route from this call shares the same uuid.
                response.uuid(uuid)
                if (!hasError) response.code("Ok")
            }
        }
        return response.routes(routes).build()
    }
}
