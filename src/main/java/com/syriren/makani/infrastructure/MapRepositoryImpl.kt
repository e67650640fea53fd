/*
 * Fetches directions from one of three route sources chosen by feature flags, parses the JSON body
 * into Directions, and caches the result by response uuid so that search can return it later. The
 * offline router is used when offline-only routing is on, or as a fallback when a network source
 * fails at the network level. Success bodies are parsed on ioDispatcher, and the raw string is
 * kept next to the parsed value. RouteOptions are built from mapboxClient settings whatever the
 * source was, and each returned route becomes one Path.Detailed.
 */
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
import com.syriren.makani.domain.map.toLocation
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

    /**
     * Decodes each success body into DirectionsResponse. It is built once here and reused by every
     * fetchDirections call.
     */
    private val directionsAdapter: JsonAdapter<DirectionsResponse> = moshi.adapter(DirectionsResponse::class.java)

    /**
     * With androidx LruCache's default entry size of one, this holds at most three Directions and
     * evicts the least recently used. Only fetchDirections fills it, keyed by response uuid.
     */
    private val routeCache = LruCache<String, Directions>(3)

    /**
     * A null or blank query fails with NOT_FOUND without checking the cache. Any other query is
     * looked up as a uuid stored by an earlier fetchDirections.
     */
    override fun search(query: String?): Response<Directions> =
        if (query.isNullOrBlank()) Response.Failure.Http(NOT_FOUND)
        else routeCache[query].toResponse()

    override suspend fun fetchDirections(
        location: Navigable,
        waypoints: List<Navigable>,
        destination: Navigable,
        motionType: MotionType,
        bearing: Bearing?,
    ): Response<Directions> {
        // Only the first fallback locale is used, for both the request language and the
        // RouteOptions.
        val locale = localeProvider.fallbackLocales.head

        val options = DirectionOptions(
            from = location,
            middleStops = waypoints,
            to = destination,
            motionType = motionType,
            locale = locale,
            bearing = bearing
        )

        // OnlyOfflineRouting wins over both network sources. Otherwise, only a
        // Response.Failure.Network falls back to the offline router, so HTTP failures from either
        // service are passed through unchanged.
        val networkResponse =
            if (Feature.OnlyOfflineRouting.isEnabled()) {
                offlineRouter.getRouteResponse(options)
            } else {
                val response = if (Feature.UseMapboxDirections.isEnabled()) {
                    // Only from and to are sent to Mapbox, so waypoints are dropped on this path,
                    // unlike the navigation-service request below.
                    mapboxClient
                        .getDirections(
                            profile = options.motionType.toMapboxProfile(),
                            overview = "full",
                            geometries = "polyline6",
                            coordinates = listOf(options.from, options.to).toMapboxCoordinates(),
                            alternatives = true,
                            steps = true,
                            language = options.locale.language,
                            enableRefresh = false,
                            bannerInstructions = true,
                            voiceInstructions = true,
                            bearings = options.bearing?.let { "${it.value}, ${it.accuracy};" },
                            voiceUnits = "metric",
                            annotation = "distance,congestion",
                        )
                } else {
                    navigationService.requestDirections(
                        DirectionsRequest(
                            from = options.from.run {
                                com.syriren.makani.network.service.navigation.Location(
                                    latitude = latitude,
                                    longitude = longitude
                                )
                            },
                            middleStops = options.middleStops.map {
                                com.syriren.makani.network.service.navigation.Location(
                                    latitude = it.latitude,
                                    longitude = it.longitude
                                )
                            },
                            to = options.to.run {
                                com.syriren.makani.network.service.navigation.Location(
                                    latitude = latitude,
                                    longitude = longitude
                                )
                            },
                            locale = options.locale.run {
                                // The language is matched without regard to case, so "en" and "EN"
                                // both become "en_US". Any other language, such as "ar", is sent
                                // as it is.
                                if (language.equals("en", true)) "en_US" else language
                            },
                            motionType = when (options.motionType) {
                                MotionType.Driving -> "driving"
                                MotionType.Walking -> "walking"
                                MotionType.Cycling -> "cycling"
                            },
                            bearing = options.bearing?.let {
                                // Only the bearing value is sent. The accuracy is not passed to
                                // the navigation service.
                                com.syriren.makani.network.service.navigation.Bearing(
                                    value = it.value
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
                // Reading the body and parsing it both run on ioDispatcher. The string is kept so
                // it can be stored as the raw value in MapboxResponse.
                withContext(ioDispatcher) {
                    val bodyString = responseBody.string()
                    // Only JsonDataException is caught and turned into a null parse. Other
                    // exceptions from fromJson leave this method.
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
                // The token and base URL always come from mapboxClient, even when the route came
                // from the navigation service or the offline router.
                val token = mapboxClient.token
                val authority = mapboxClient.baseUrl.toString()
                val routeOptions = RouteOptions(
                    profile = options.motionType.toMapboxProfile(),
                    coordinates = listOf(options.from, options.to).map(Navigable::toLocation),
                    continueStraight = true,
                    language = options.locale.language,
                    geometries = "polyline6",
                    overview = "full",
                    accessToken = token,
                    baseUrl = authority,
                    voiceUnits = "metric",
                )

                // The code is compared to "Ok" without regard to case. A failed parse, any other
                // code, or a null or empty route list all give null directions.
                val directions = if (directionsResponse != null && directionsResponse.code.equals("Ok", true)) {
                    val routes = directionsResponse.routes
                    val firstRoute = routes?.firstOrNull()
                    if (routes != null && firstRoute != null) {
                        // Every route, alternatives included, becomes a Path. Its locations are
                        // from, then each intersection, then to, so a route with two intersections
                        // gives four locations.
                        val paths = routes.map {
                            Path.Detailed(
                                source = options.from,
                                destinations = options.middleStops + options.to,
                                pathLocations = listOf(options.from.toLocation()) + it.intersections.map {
                                    Location(
                                        latitude = it.latitude,
                                        longitude = it.longitude
                                    )
                                } + options.to.toLocation(),
                                motionType = options.motionType,
                                encodedPath = it.geometry,
                                duration = it.duration.roundToLong().let(Duration::ofSeconds),
                                distance = it.distance.let(Distance.E::e),
                            )
                        }
                        // The voice language is taken from the first route only, even when several
                        // paths are built.
                        Directions(
                            paths = paths,
                            mapboxResponse = MapboxResponse(
                                uuid = directionsResponse.uuid,
                                value = raw,
                                routeOptions = routeOptions,
                                voiceLanguage = firstRoute.voiceLocale,
                            )
                        )
                    } else null
                } else null
                // mapboxResponse is always set in the branch that builds directions, so the
                // assertion below holds. A repeated uuid replaces the earlier entry.
                directions?.let {
                    routeCache.put(directions.mapboxResponse!!.uuid, directions)
                }
                // Null directions go through the same toResponse conversion that search uses for a
                // cache miss.
                directions.toResponse()
            }
            is Response.Failure -> rawDirectionsResponse
        }
    }
}
