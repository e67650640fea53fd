/*
 * Turns location-details events into UI models by mapping each input to a function that rewrites
 * part of the model, then folding those functions into running state. Selected-location events
 * observe the favorite stored there and set the custom location, name and centering request. Map
 * state updates set the user location.
 */
package com.syriren.makani.customlocation

import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.presentation.Presenter
import com.syriren.utils.common.Consumable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold

class LocationDetailsPresenter @Inject internal constructor(
  private val mapEvents: MapEvents,
  private val favoritesRepository: FavoritesRepository
) : Presenter<LocationDetailsEvent, LocationDetailsUiModel>() {

  override fun transform(events: Flow<LocationDetailsEvent>): Flow<LocationDetailsUiModel> {
    // flatMapLatest cancels the previous favorites observation when a new event arrives, so an
    // older location can no longer overwrite the model.
    val localEvents = events.flatMapLatest { event ->
      // One centering request per selected location, shared by all favorite updates.
      val centerTo = Consumable(event.location)
      favoritesRepository.observeFavoritesAt(event.location).map { favorite ->
        val location = CustomLocation(event.location, favorite != null)
        return@map { model: LocationDetailsUiModel ->
          model.copy(
            customLocation = location,
            name = favorite?.favoriteName,
            centerTo = centerTo
          )
        }
      }
    }

    val locationUpdates = mapEvents.state.map { location ->
      return@map { model: LocationDetailsUiModel -> model.copy(userLocation = location) }
    }
    // The fold emits the empty default model first, and distinctUntilChanged drops updates that
    // leave the model equal.
    return merge(locationUpdates, localEvents)
        .runningFold(LocationDetailsUiModel()) { model, transformer -> transformer(model) }
        .distinctUntilChanged()
  }
}
