/*
 * Holds the directions screen's state: the fetched directions, the chosen source and destinations,
 * motion type, loading and error text, and one-shot signals wrapped in Consumable. The stops list
 * defaults to the source followed by each destination. A Stop source stays on the Right, and any
 * Location source, even null, becomes Left(UserLocation). Duration and distance are read from the
 * path at selectedPathIndex.
 */
package com.syriren.makani.directions.presenter

import arrow.core.Either
import com.syriren.makani.domain.map.Directions
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.map.Path
import com.syriren.makani.domain.navigation.Stop
import com.syriren.utils.common.Consumable
import io.mehow.ruler.Distance
import org.threeten.bp.Duration

data class DirectionsUiModel(
    val directions: Directions? = null,
    val source: Either<Stop, Location?> = Either.Right(null),
    val destinations: List<Stop> = emptyList(),
    val stops: List<Either<UserLocation, Stop>> =
        listOf(source.map { UserLocation }.swap()) + destinations.map { Either.Right(it) },
    val motionType: MotionType = MotionType.Driving,
    val isLoading: Boolean = true,
    val openNavigation: Consumable<NavigationRoute> = Consumable(null),
    val errorMessage: String? = null,
    val selectedPathIndex: Int = 0,
    val previousMotionType: MotionType = MotionType.Driving,
    val checkLocationPermission: Consumable<Unit> = Consumable(null),
    val logStops: Consumable<Unit> = Consumable(Unit)
) {
    object UserLocation

    // True while there are fewer than five stops; a source plus three destinations gives four, so
    // true.
    val hasFewStops = stops.size < 5

    // Only detailed paths carry a duration
    val duration: Duration? = (directions?.paths?.get(selectedPathIndex) as? Path.Detailed)?.duration

    // Read from any path kind, unlike duration; null when directions is null.
    val distance: Distance? = directions?.paths?.get(selectedPathIndex)?.distance

    companion object {}
}
