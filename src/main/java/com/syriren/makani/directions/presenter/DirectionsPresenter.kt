/*
 * Turns a stream of directions events into a stream of directions UI models, and builds map models
 * from the models the presenter emits. Every use case in a fixed list gets the same event flow and
 * emits suspend functions from model to model. transform merges these and runs them through
 * runningFold, starting from a default DirectionsUiModel. mapModels takes each model, works out
 * its source and destination stops, and pairs them with the latest map insets. When a stop has no
 * location, that step suspends until the map state holds a non-null location. getStop resolves a
 * pin id into a Stop, either from the POI repository or by adding the location to favorites.
 */
package com.syriren.makani.directions.presenter

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.right
import com.syriren.makani.directions.presenter.internal.AddDestinationUseCase
import com.syriren.makani.directions.presenter.internal.DirectionsErrorHandler
import com.syriren.makani.directions.presenter.internal.DirectionsUseCase
import com.syriren.makani.directions.presenter.internal.MoveDestinationUseCase
import com.syriren.makani.directions.presenter.internal.OpenNavigationUseCase
import com.syriren.makani.directions.presenter.internal.RemoveDestinationUseCase
import com.syriren.makani.directions.presenter.internal.RestoreStopsUseCase
import com.syriren.makani.directions.presenter.internal.SelectRouteUseCase
import com.syriren.makani.domain.directions.InvalidDirectionsReasons
import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.domain.icon.ResourceIcon
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.MapRepository
import com.syriren.makani.domain.map.toCoordinateString
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.Pin
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.pin.PoiInfo
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.poi.toPoiInfo
import com.syriren.makani.map.interactors.directions.DirectionsMapModel
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.presentation.Presenter
import io.mehow.ruler.Distance
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold

internal class DirectionsPresenter @Inject constructor(
    mapRepository: MapRepository,
    private val mapEvents: MapEvents,
    private val poiRepository: PoiRepository,
    private val favoritesRepository: FavoritesRepository,
    reasons: InvalidDirectionsReasons,
) : Presenter<DirectionsEvent, DirectionsUiModel>() {

    /**
     * Built once per presenter instance. Each entry takes the whole event flow and returns a flow
     * of suspend model-to-model functions. Two entries are also handed this presenter.
     */
    private val useCases: List<(Flow<DirectionsEvent>) -> Flow<suspend (DirectionsUiModel) -> DirectionsUiModel>> = run {
        // This single handler, built from the injected reasons, goes only to DirectionsUseCase.
        val helper = DirectionsErrorHandler(
            reasons
        )

        listOf(
            DirectionsPresenterUseCasesClosure(
                DirectionsUseCase(
                    mapRepository,
                    helper,
                    mapEvents,
                    DirectionsPresenterUseCasesClosure2(this),
                )
            ),
            DirectionsPresenterUseCasesClosure3(
                OpenNavigationUseCase(
                    mapEvents
                )
            ),
            DirectionsPresenterUseCasesClosure4(SelectRouteUseCase),
            DirectionsPresenterUseCasesClosure5(AddDestinationUseCase),
            DirectionsPresenterUseCasesClosure6(RemoveDestinationUseCase),
            DirectionsPresenterUseCasesClosure7(MoveDestinationUseCase),
            DirectionsPresenterUseCasesClosure8(
                RestoreStopsUseCase(
                    DirectionsPresenterUseCasesClosure9(this)
                )
            )
        )
    }

    override fun transform(events: Flow<DirectionsEvent>): Flow<DirectionsUiModel> {
        // Each use case is given the same events flow. merge interleaves their outputs in arrival
        // order, so no use case waits on another.
        val flow = useCases.map { useCase ->
            useCase.invoke(
                events
            )
        }.merge()

        val initialModel = DirectionsUiModel()

        // runningFold emits the initial model first, then one accumulated model per merged
        // emission. distinctUntilChanged drops any model equal to the one just before it, so an
        // update that changes nothing emits nothing.
        return flow.runningFold(
            initial = initialModel,
            operation = DirectionsPresenterTransformClosure2()
        ).distinctUntilChanged()
    }

    // Without insetsExcludeEnd the model's destinations are used as they are; otherwise only the
    // first stop is dropped and a user-location stop is replaced by the current map location.
    private suspend fun destinations(
        model: DirectionsUiModel,
        insetsExcludeEnd: Boolean,
    ): List<Stop> {

        return if (insetsExcludeEnd.not()) {
            model.destinations
        } else {
            // Example: with insetsExcludeEnd true, stops [A, B, C] give destinations [B, C], where
            // A is left to source(). A Left stop among them becomes a Stop at the map location.
            model.stops.drop(
                n = 1,
            ).map { add ->
                add.getOrElse {
                    // Suspends until the map state yields a non-null location, then uses the first
                    // one. That location's coordinate string becomes the stop label.
                    mapEvents.state.filterNotNull().first().let { mapLocation ->
                        Stop(
                            CustomLocation(mapLocation),
                            mapLocation.toCoordinateString()
                        )
                    }
                }
            }
        }
    }

    internal suspend fun getStop(
        id: PinId,
    ): Stop {
        // The when has no else branch and covers only PoiId and LocationId.
        return when (id) {
            is PoiId -> getDestinationFromPoi(
                poiId = id
            )

            is LocationId -> getDestinationFromLocation(
                locationId = id
            )
        }
    }

    private suspend fun getDestinationFromPoi(
        poiId: PoiId,
    ): Stop {
        // A null result throws IllegalStateException with the id in its message. Otherwise the
        // POI's name becomes the stop label.
        return poiRepository.getPoi(
            poiId
        ).let { checkNotNull(it) { "Cannot find poi with given id: $poiId" } }.let { poi ->
            Stop(
                poi.toPoiInfo(),
                poi.name
            )
        }
    }

    private suspend fun getDestinationFromLocation(
        locationId: LocationId,
    ): Stop {
        // Resolving a location id stores it through favoritesRepository.addLocation. The returned
        // value is the stop's pin, and its location's coordinate string is the label.
        return favoritesRepository.addLocation(
            locationId.location
        ).run {
            Stop(
                this,
                location.toCoordinateString()
            )
        }
    }

    // A missing location falls back to the current map location.
    private suspend fun source(
        model: DirectionsUiModel,
        insetsExcludeEnd: Boolean,
    ): Either<Stop, Location> {

        return if (insetsExcludeEnd.not()) {

            // A Left source is returned unchanged as the source stop. A Right holding null is
            // swapped for the first non-null map location.
            when (val source = model.source) {
                is Either.Left -> source
                is Either.Right -> (source.value ?: mapEvents.state.filterNotNull().first()).right()
            }
        } else {
            // Here the first stop acts as the source, and stops must not be empty or first()
            // throws. mapLeft turns a Left into the map location, and swap moves a Right stop to
            // Left. This matches the other branch's Either<Stop, Location> shape.
            model.stops.first().mapLeft {
                mapEvents.state.filterNotNull().first()
            }.swap()
        }
    }

    private fun CustomLocation.withDestinationIcon(
        index: Int,
    ): CustomLocation {

        // Only the icon changes: it becomes a Right-wrapped Destination icon numbered by index,
        // and all other fields are copied.
        return this.copy(
            icon = ResourceIcon.Destination(
                index
            ).right()
        )
    }

    private fun PoiInfo.withDestinationIcon(
        index: Int,
    ): PoiInfo {
        return this.copy(
            icon = ResourceIcon.Destination(
                index
            ).right()
        )
    }

    internal fun Pin.withDestinationIcon(
        index: Int,
    ): Pin {

        // Dispatches to the matching private overload, so callers can number any Pin without
        // checking its subtype.
        return when (this) {
            is CustomLocation -> withDestinationIcon(
                index = index
            )

            is PoiInfo -> withDestinationIcon(
                index = index
            )
        }
    }

    fun mapModels(
        insetsExcludeEnd: Boolean,
        mapInsets: suspend () -> Flow<MapInsets>,
    ): Flow<DirectionsMapModel> {
        // flatMapLatest cancels the work for the previous model when a newer model arrives. That
        // includes a pending map-location wait and its inset collection.
        return models.flatMapLatest { model ->

            val directions = model.directions

            val destinations = destinations(
                model = model,
                insetsExcludeEnd = insetsExcludeEnd
            )

            val source = source(
                model = model,
                insetsExcludeEnd = insetsExcludeEnd
            )

            // mapInsets is called again for each model. mapLatest restarts the mapping on every
            // inset emission and drops one that is still running.
            mapInsets().mapLatest(
                DirectionsPresenterMapModelsClosure1x1(
                    source,
                    destinations,
                    directions,
                    insetsExcludeEnd,
                    model,
                    this@DirectionsPresenter
                )
            )
        }
    }

    companion object {
        /**
         * Kept on the companion, so it is created once and can be read without a presenter
         * instance.
         */
        val defaultDistance: Distance = Distance.e(10.0)
    }
}
