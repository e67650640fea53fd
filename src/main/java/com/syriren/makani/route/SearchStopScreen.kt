/*
 * Backs a Compose view where the user searches for a place to fill a route stop, then writes that
 * choice back into navigation. The query lives in a state flow that is saved to and restored from
 * the backstack bundle and is handed to the search UI. While the view is attached, query changes
 * become load events for the search presenter. A click either opens the location picker or turns
 * the result into a stop, adds it through the shared directions presenter, and returns to the
 * directions or edit-route screen depending on the key's source.
 */
package com.syriren.makani.route

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import arrow.core.Either
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.replaceItem
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.simplestack.historyKeys
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.customlocation.PickLocationScreenKey
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.directionsearch.DirectionSearchPresenter
import com.syriren.makani.directionsearch.DirectionSearchResult
import com.syriren.makani.directionsearch.LocationResult
import com.syriren.makani.directionsearch.MyHome
import com.syriren.makani.directionsearch.MyLocation
import com.syriren.makani.directionsearch.PlaceResult
import com.syriren.makani.directionsearch.SaveHistory
import com.syriren.makani.directionsearch.SelectDestination
import com.syriren.makani.domain.map.toCoordinateString
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.poi.toPoiInfo
import com.syriren.makani.map.interactors.NavigationPointsInteractor
import com.syriren.retainer.scopedPresenter
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.Bundleable
import com.zhuinden.simplestack.StateChange
import com.zhuinden.statebundle.StateBundle
import javax.inject.Provider
import kotlinx.coroutines.channels.BufferOverflow.DROP_LATEST
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The view is built through inflation injection with extra constructor arguments, so the standard
 * view constructors are absent.
 */
@SuppressLint("ViewConstructor")
class SearchStopScreen @InflationInject internal constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<DirectionsPresenter>,
  searchPresenterProvider: Provider<DirectionSearchPresenter>,
  internal val mapInteractor: NavigationPointsInteractor
) : AbstractComposeView(context, attrs), Bundleable {

  internal val searchPresenter: DirectionSearchPresenter by scopedPresenter(javaClass.name, searchPresenterProvider)

  internal val screenKey by lazyNavigationKey<SearchStopScreenKey>()
  /**
   * Looked up by the key's presenterKey, so screens that pass the same key work on the same
   * presenter; the provider supplies the instance.
   */
  internal val directionsPresenter: DirectionsPresenter by sharedPresenter(screenKey.presenterKey) { presenterProvider.get() }
  /**
   * Starts from the key's initialName; fromBundle overwrites it on restore.
   */
  private val queryFlow = MutableStateFlow(screenKey.initialName)

  // "Load more" requests of the results list
  internal val searchEvents = MutableSharedFlow<Unit>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = DROP_LATEST
  )

  override fun fromBundle(savedInstanceState: StateBundle?) {
    // With no bundle, or no saved query in it, the view falls back to initialName, so a fresh
    // screen shows the name the key carried.
    queryFlow.value = savedInstanceState?.getString(KEY_QUERY) ?: screenKey.initialName
  }

  override fun toBundle(): StateBundle {
    return StateBundle().apply {
      // Only the query is saved; after restore, results come back through the load pipeline in
      // onAttachedToWindow.
      putString(KEY_QUERY, queryFlow.value)
    }
  }

  @Composable
  override fun Content() {
    MakaniTheme {
      // The query flow and searchEvents go down unchanged so the UI can edit the query and ask for
      // more results; clicks come back to onItemClick.
      SearchStop(
          query = queryFlow,
          screen = screenKey,
          searchPresenter = searchPresenter,
          searchEvents = searchEvents,
          onItemClick = ::onItemClick
      )
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Taken now, while the screen left behind still holds the shared presenter
    val directionsPresenter = directionsPresenter
    viewScope.launch {
        // Collecting without an action keeps a subscriber on the presenter's models for as long as
        // the view scope runs.
        directionsPresenter.models.collect()
    }
    // Turns query changes into load events for the search presenter.
    viewScope.launch {
      // transformLatest cancels the inner work of an older query when a new one arrives, and the
      // rendezvous buffer hands each load event over only when the collector is ready for it.
      SearchStopScreenOnAttachedToWindowInvokeSuspendInlinedMapClosure2x1(queryFlow, this@SearchStopScreen)
          .transformLatest { query -> SearchStopScreenOnAttachedToWindowInvokeSuspendInlinedFlatMapLatestClosure2x1(this@SearchStopScreen).invoke(this, query) }
          .buffer(Channel.RENDEZVOUS)
          .collect { loadEvent ->
            searchPresenter.sendEvents(loadEvent)
          }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    hideKeyboard()
  }

  private fun onItemClick(result: DirectionSearchResult) {
    if (result is SelectDestination) {
      // The picker gets the same stop index, source and presenterKey so it can fill the same slot
      // of the same shared presenter.
      getViewBackstack().goTo(
        PickLocationScreenKey(
          stopIndex = screenKey.stopIndex,
          source = screenKey.source,
          presenterKey = screenKey.presenterKey
        )
      )
      return
    }
    // Left stands for the user's own location, which has no pin. Other handled results become a
    // stop labelled with the place name or, for a raw location, its coordinate string. Any other
    // result type is ignored.
    val item: Either<DirectionsUiModel.UserLocation, Stop> = when (result) {
      is LocationResult -> Either.Right(Stop(CustomLocation(result.location, false), result.location.toCoordinateString()))
      is PlaceResult -> Either.Right(Stop(result.poiDetails.toPoiInfo(), result.poiDetails.name))
      is MyLocation -> Either.Left(DirectionsUiModel.UserLocation)
      is MyHome -> Either.Right(Stop(result.poi.toPoiInfo(), result.poi.name))
      else -> return
    }
    // Only concrete stops go to history, by their pin id.
    if (item is Either.Right) viewScope.launch {
      searchPresenter.sendEvents(SaveHistory(item.value.pinId))
    }
    viewScope.launch {
      directionsPresenter.sendEvents(DirectionsEvent.AddStop(item, screenKey.stopIndex))
      when (screenKey.source) {
        SearchStopScreenKey.Source.Directions -> {
          // Updates the directions key with the picked stop and drops everything from this search screen on
          val backstack = getViewBackstack()
          // Every DirectionsScreenKey is updated, and the list is cut at the first
          // SearchStopScreenKey. Example: [Home, Directions(stops=[a, null]), SearchStop(index 1)]
          // becomes [Home, Directions(stops=[a, p])]. For my location, orNull() gives null, so the
          // slot gets null.
          val keys = backstack.historyKeys<Any>()
            .map { key ->
              if (key is DirectionsScreenKey) {
                key.copy(stops = key.stops.replaceItem(screenKey.stopIndex, item.orNull()?.pinId))
              } else {
                key
              }
            }
            .takeWhile { it !is SearchStopScreenKey }
          backstack.setHistory(keys, StateChange.BACKWARD)
        }
        // The edit-route flow instead goes up to the edit-route screen that has the same
        // presenterKey.
        SearchStopScreenKey.Source.EditRoute -> getViewBackstack().goUp(EditRouteScreenKey(screenKey.presenterKey))
      }
    }
  }

  private companion object {
    const val KEY_QUERY = "query"
  }
}
