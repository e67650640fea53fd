package com.syriren.makani.infrastructure

import androidx.collection.LruCache
import com.syriren.logger.Logger
import com.syriren.makani.common.LocaleProvider
import com.syriren.makani.common.Navigable
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.DirectionOptions
import com.syriren.makani.domain.map.Directions
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapRepository
import com.syriren.makani.domain.map.MapboxResponse
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.map.Path
import com.syriren.makani.domain.map.RouteOptions
import com.syriren.makani.infrastructure.mappers.toMapboxCoordinates
import com.syriren.makani.infrastructure.mappers.toMapboxProfile
import com.syriren.makani.map.router.OfflineRouter
import com.syriren.makani.network.service.mapbox.DirectionsResponse
import com.syriren.makani.network.service.mapbox.MapboxClient
import com.syriren.makani.network.service.navigation.DirectionsRequest
import com.syriren.makani.network.service.navigation.NavigationService
import com.syriren.network.toResponse
import com.syriren.utils.common.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import io.mehow.ruler.Distance
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration
import kotlin.math.roundToLong

class MapRepositoryImpl(
    private val mapboxClient: MapboxClient,
    private val localeProvider: LocaleProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val offlineRouter: OfflineRouter,
    private val navigationService: NavigationService,
    moshi: Moshi,
) : MapRepository {

    private val directionsAdapter: JsonAdapter<DirectionsResponse> = moshi.adapter(DirectionsResponse::class.java)

    private val routeCache = LruCache<String, Directions>(3)

    override fun search(query: String?): Response<Directions> =
        if (query.isNullOrBlank()) Response.Failure.Http(NOT_FOUND)
        else routeCache[query].toResponse()

    override suspend fun findRouteTo(
        from: Navigable,
        middleStops: List<Navigable>,
        to: Navigable,
        motionType: MotionType,
        bearing: Bearing?,
    ): Response<Directions> {
        val locale = localeProvider.fallbackLocales.second

        val options = DirectionOptions(
            from = from,
            middleStops = middleStops,
            to = to,
            motionType = motionType,
            locale = locale,
            bearing = bearing
        )

        val networkResponse =
            if (Feature.OnlyOfflineRouting.isEnabled()) {
                offlineRouter.getRouteResponse(options)
            } else {
                val response = if (Feature.UseMapboxDirections.isEnabled()) {
                    mapboxClient
                        .getDirections(
                            profile = options.motionType.toMapboxProfile(),
                            overview = "full",
                            geometries = "polyline6",
                            coordinates = listOf(options.from, options.to).toMapboxCoordinates(),
                            alternatives = true,
                            steps = true,
                            language = options.locale.language,
                            roundaboutExits = false,
                            annotations = true,
                            continueStraight = true,
                            bearings = options.bearing?.let { "${it.value}, ${it.accuracy};" },
                            distances = "metric",
                            exclude = "distance,congestion",
                        )
                } else {
                    navigationService.requestDirections(
                        DirectionsRequest(
                            origin = options.from.run {
                                com.syriren.makani.network.service.navigation.Location(
                                    latitude = latitude,
                                    longitude = longitude
                                )
                            },
                            stops = options.middleStops.map {
                                com.syriren.makani.network.service.navigation.Location(
                                    latitude = it.latitude,
                                    longitude = it.longitude
                                )
                            },
                            destination = options.to.run {
                                com.syriren.makani.network.service.navigation.Location(
                                    latitude = latitude,
                                    longitude = longitude
                                )
                            },
                            locale = options.locale.run {
                                if (language.equals("en", true)) "en_US" else language
                            },
                            mode = when (options.motionType) {
                                MotionType.Driving -> "driving"
                                MotionType.Walking -> "walking"
                                MotionType.Cycling -> "cycling"
                            },
                            bearing = options.bearing?.let {
                                com.syriren.makani.network.service.navigation.Bearing(
                                    angle = it.value
                                )
                            },
                        )
                    )
                }
                if (response is Response.Failure.Network) {
                    offlineRouter.getRouteResponse(options)
                } else {
                    response
                }
            }

        val rawDirectionsResponse: Response<Pair<String, DirectionsResponse?>> = when (networkResponse) {
            is Response.Success -> {
                val responseBody = networkResponse.value
                withContext(ioDispatcher) {
                    val bodyString = responseBody.string()
                    val mapboxResponse = try {
                        directionsAdapter.fromJson(bodyString)
                    } catch (e: JsonDataException) {
                        Logger.e(e) { "Congratulations Mapbox! *clap* *clap*" }
                        null
                    }
                    bodyString to mapboxResponse
                }
                    .let { Response.Success(it) }
            }
            is Response.Failure -> networkResponse
        }

        return when (rawDirectionsResponse) {
            is Response.Success -> {
                val (raw, directionsResponse) = rawDirectionsResponse.value
                val token = mapboxClient.token
                val authority = mapboxClient.baseUrl.username()
                val routeOptions = RouteOptions(
                    profile = options.motionType.toMapboxProfile(),
                    stops = listOf(options.from, options.to),
                    passRestrictionsInGuidance = options.motionType == MotionType.Driving,
                    locale = options.locale.language,
                    geometry = "polyline6",
                    overview = "full",
                    token = token,
                    authority = authority,
                    distanceUnit = "metric",
                )

                val directions = if (directionsResponse != null && directionsResponse.code.equals("Ok", true)) {
                    val routes = directionsResponse.routes
                    val firstRoute = routes?.firstOrNull()
                    if (routes != null && firstRoute != null) {
                        val paths = routes.map {
                            Path.Detailed(
                                origin = options.from,
                                destinations = options.middleStops + options.to,
                                checkpoints = listOf(options.from) + it.intersections.map {
                                    Location(
                                        latitude = it.latitude,
                                        longitude = it.longitude
                                    )
                                } + options.to,
                                motionType = options.motionType,
                                polyline = it.geometry,
                                expectedArrivalTime = it.duration.roundToLong().let(Duration::p),
                                distance = it.distance.let(Distance.E::e),
                            )
                        }
                        Directions(
                            alternatives = paths,
                            mapboxResponse = MapboxResponse(
                                uuid = directionsResponse.uuid,
                                rawResponse = raw,
                                options = routeOptions,
                                locale = firstRoute.voiceLocale,
                            )
                        )
                    } else null
                } else null
                directions?.let {
                    routeCache.put(directions.mapboxResponse!!.uuid, directions)
                }
                directions.toResponse()
            }
            is Response.Failure -> rawDirectionsResponse
        }
    }
}
