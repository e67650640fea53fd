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
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.customlocation.PickLocationScreenKey
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.directionsearch.DirectionSearchPresenter
import com.syriren.makani.directionsearch.DirectionSearchResult
import com.syriren.makani.directionsearch.LocationResult
import com.syriren.makani.directionsearch.MyHome
import com.syriren.makani.directionsearch.MyLocation
import com.syriren.makani.directionsearch.PlaceResult
import com.syriren.makani.directionsearch.SearchResultsEvent
import com.syriren.makani.directionsearch.SelectDestination
import com.syriren.makani.domain.map.toCoordinateString
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.poi.toPin
import com.syriren.makani.map.interactors.NavigationPointsInteractor
import com.syriren.utils.presentation.presenterLock
import com.zhuinden.simplestack.Bundleable
import com.zhuinden.statebundle.StateBundle
import javax.inject.Provider
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.channels.BufferOverflow.DROP_LATEST
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class SearchStopScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<DirectionsPresenter>,
  searchPresenterProvider: Provider<DirectionSearchPresenter>,
  internal val mapInteractor: NavigationPointsInteractor
) : AbstractComposeView(context, attrs), Bundleable {

  private val searchPresenter: DirectionSearchPresenter by lazy(
    NONE,
    SearchStopScreenSpecialInlinedScopedPresenterDefaultClosure(this, javaClass.name, searchPresenterProvider)
  )

  private val screenKey by lazyNavigationKey<SearchStopScreenKey>()
  private val directionsPresenter: DirectionsPresenter by lazy(
    presenterLock,
    SearchStopScreenSpecialInlinedSharedPresenterClosure(this, screenKey.presenterKey, presenterProvider)
  )
  private val queryFlow = MutableStateFlow(screenKey.initialName)
  private val searchEvents = MutableSharedFlow<SearchResultsEvent>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = DROP_LATEST
  )

  override fun fromBundle(savedInstanceState: StateBundle?) {
    queryFlow.value = savedInstanceState?.getString(KEY_QUERY) ?: screenKey.initialName
  }

  override fun toBundle(): StateBundle {
    return StateBundle().apply {
      putString(KEY_QUERY, queryFlow.value)
    }
  }

  @Composable
  override fun Content() {
    MakaniTheme {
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
    viewScope().launch {
        directionsPresenter.models.collect()
    }
    // Turns query changes into load events for the search presenter.
    viewScope().launch {
      SearchStopScreenOnAttachedToWindowInvokeSuspendInlinedMapClosure2x1(queryFlow, this@SearchStopScreen)
          .transformLatest(SearchStopScreenOnAttachedToWindowInvokeSuspendInlinedFlatMapLatestClosure2x1(this@SearchStopScreen))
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
    when (result) {
      is SelectDestination -> {
          getViewBackstack().l(PickLocationScreenKey(
                  stopIndex = screenKey.stopIndex,
                  source = screenKey.source,
                  presenterKey = screenKey.presenterKey
              )
            )
      }
      else -> {
        val item = when (result) {
          is LocationResult -> {
            Either.Right(Stop(
                pin = CustomLocation(result.location, false),
                label = result.location.toCoordinateString())
            )
          }
          is PlaceResult -> Either.Right(Stop(
                pin = result.poi.toPin(),
                label = result.poi.name
            ))
          is MyLocation -> Either.Left(DirectionsUiModel.UserLocation)
          is MyHome -> Either.Right(Stop(
                pin = result.poi.toPin(),
                label = result.poi.name
            ))
          else -> null
        }
        if (item != null) {
          if (item is Either.Right) viewScope().launch(
            block = SearchStopScreenOnItemClickClosure(this, item)
          )
          viewScope().launch(
            block = SearchStopScreenOnItemClickClosure2(this, item)
          )
        }
      }
    }
  }

  private companion object {
    const val KEY_QUERY = "query"
  }
}
