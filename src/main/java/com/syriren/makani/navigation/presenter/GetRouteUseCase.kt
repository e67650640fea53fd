/*
 * Turns each navigation event into a function that updates the navigation UI model with fetched
 * directions. handle uses transformLatest, so a newer event cancels the retry loop of the previous
 * one. Each attempt calls getRouteWithIndex, which either reuses the response stored under the
 * event's uuid or builds a fresh route through getNewRoute, and the attempt repeats after
 * Retry.delay while it reports an error.
 */
package com.syriren.makani.navigation.presenter

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Directions
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.MapRepository
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.utils.common.Response
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/**
 * Handler that retrieves a Route from an [NavigateEvent] by looking up the cached directions in the
 * [MapRepository] or fetching it if it's not available.
 */
internal class GetRouteUseCase(
	private val mapEvents: MapEvents,
	private val mapRepository: MapRepository,
	private val poiRepository: PoiRepository
) : UseCase<NavigateEvent, NavigationUiModel> {

	override fun handle(events: Flow<NavigateEvent>): Flow<suspend (NavigationUiModel) -> NavigationUiModel> =
		events.transformLatest<NavigateEvent, suspend (NavigationUiModel) -> NavigationUiModel> { event ->
			var hasError = true
			// The loop ends only when an attempt reports no error. A fallback that succeeds can
			// still carry error = true, so the model is updated and the request is retried anyway.
			while (hasError == true) {
				// The attempt and its emission run to completion even if a newer event arrives.
				// Cancellation then takes effect at the cancellable delay below.
				withContext(NonCancellable) {
					val (response, info) = getRouteWithIndex(event)
					when (response) {
						is Response.Success -> {
							val directions = response.value
							val mapboxResponse = directions.mapboxResponse

							// When the directions carry no mapboxResponse, nothing is emitted, but
							// info.error still decides whether to retry.
							mapboxResponse?.let {
								val update: suspend (NavigationUiModel) -> NavigationUiModel = { navigationUiModel ->
									navigationUiModel.copy(
										uuid = it.uuid,
										mapboxResponse = it,
										selectedRouteIndex = info.index,
										isLoading = false,
										error = info.error
									)
								}
								emit(update)
							}
						}
						is Response.Failure ->
							Unit
					}
					hasError = info.error
				}

				if (hasError) delay(Retry.delay.toMillis())
			}
		}

	private suspend fun getRouteWithIndex(event: NavigateEvent): Pair<Response<Directions>, RouteInfo> {
		var hasError = false
		var response: Response<Directions>
		var index = 0
		// For user-location updates, the stored response and the event's selected route index are
		// reused. On a cache miss, a fresh route is fetched and the index stays 0.
		if (event.isUserLocationSourcePoint) {
			// for user location updates, we can reuse previous response
			response = mapRepository.search(event.uuid)
			when (response) {
				is Response.Success -> {
					val directions = response.value
					index = event.selectedRouteIndex
				}
				is Response.Failure -> {
					response = getNewRoute(
						stops = event.stops,
						motionType = event.motionType,
						locationAndBearing = event.locationAndBearing
					)
					hasError = response is Response.Failure
				}
			}
		} else {
			// Other events fetch first. On failure they fall back to the stored response but keep
			// hasError true, so handle retries even when that lookup succeeds.
			response = getNewRoute(
				stops = event.stops,
				motionType = event.motionType,
				locationAndBearing = event.locationAndBearing
			)
			when (response) {
				is Response.Success -> {
					// continue below
				}
				is Response.Failure -> {
					hasError = true
					response = mapRepository.search(event.uuid)
				}
			}
		}
		return response to RouteInfo(index = index, error = hasError)
	}

	/**
	 * Get new route using [mapRepository].
	 */
	private suspend fun getNewRoute(
		stops: List<PinId>,
		motionType: MotionType,
		locationAndBearing:
		Pair<Location, Bearing>?
	): Response<Directions> {
		// An empty stop list yields a 404 failure, which handle treats as an error and retries
		// after the delay.
		if (stops.isEmpty()) return Response.Failure.Http(404)

		// A destination whose POI cannot be loaded gives a 404, while unresolved waypoints below
		// are silently skipped by mapNotNull.
		val lastPin = stops.last()
		// the last stop is the destination
		val destination = when (val stop = lastPin) {
			is PoiId -> {
				// load poi specifications
				poiRepository.getPoi(stop)
			}
			is LocationId -> {
				stop.location
			}
		} ?: return Response.Failure.Http(404)

		// the stops before it are the waypoints
		val waypoints = stops.dropLast(1).mapNotNull { stop ->
			when (stop) {
				is PoiId -> {
					// load poi specifications
					poiRepository.getPoi(stop)
				}
				is LocationId -> {
					stop.location
				}
			}
		}
		// [Location] can be null; wait for the latest known user location then
		val location = locationAndBearing?.first
			?: mapEvents.state
				.filterNotNull()
				.first()

		val bearing = locationAndBearing?.second

		// The wait for a location above and this fetch both run inside handle's NonCancellable
		// block, so a newer event cannot interrupt them.
		return mapRepository.fetchDirections(
			location = location,
			waypoints = waypoints,
			destination = destination,
			motionType = motionType,
			bearing = bearing
		)
	}
}
