/*
 * Builds the discovery search view from Compose, with a search box, an offline banner that can
 * animate in and out, and a list filled from the presenter's models flow. Each change to the query
 * text is copied into searchText and sent to the presenter as a GetHints event together with the
 * current map bounds. The keyboard Search action and the Retry button reuse that copied text. Item
 * taps and the presenter's one-shot searchAction both lead to openPinDetails or openSearch, which
 * rewrite the view backstack. The one-shot values are consumed inside LaunchedEffect blocks keyed
 * on each Consumable instance, so each new instance is handled once per composition.
 */
package com.syriren.makani.discovery

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import arrow.core.Either
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.coerceEachDimensionAtLeast
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.statusBarsPadding
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.compose.outline
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.simplestack.historyKeys
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.style.TextButton
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.details.LocationDetailsScreenKey
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.discovery.search.CustomQueryHint
import com.syriren.makani.discovery.search.DiscoverySearchPresenter
import com.syriren.makani.discovery.search.LocationHint
import com.syriren.makani.discovery.search.PoiHint
import com.syriren.makani.discovery.search.QueryHint
import com.syriren.makani.discovery.search.SearchEvent
import com.syriren.makani.discovery.search.SearchItem
import com.syriren.makani.discovery.search.SearchUiModel
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.main.MainScreenKey
import com.syriren.makani.map.interactors.MapBoundsInteractor
import com.syriren.makani.route.SearchItemRow
import com.syriren.makani.search.Query
import com.syriren.makani.search.SearchResultsScreenKey
import com.syriren.makani.search.SearchScreenKey
import com.syriren.utils.common.Consumable
import com.zhuinden.simplestack.StateChange
import javax.inject.Provider
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Lint expects the standard View constructors, but this view is built through inflation injection
 * and takes extra injected dependencies.
 */
@SuppressLint("ViewConstructor")
class DiscoveryScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<DiscoverySearchPresenter>,
  internal val mapBounds: MapBoundsInteractor
) : AbstractComposeView(context, attrs) {
  /**
   * The presenter is created on first access from the view's own class name and the provider. NONE
   * skips locking, so the first access must happen on the thread that composes this view.
   */
  internal val presenter: DiscoverySearchPresenter by lazy(
    LazyThreadSafetyMode.NONE,
    DiscoveryScreenSpecialInlinedScopedPresenterDefaultClosure(this, javaClass.name, presenterProvider)
  )

  /**
   * The navigation key of this screen, resolved lazily. Its query seeds the search box.
   */
  internal val stack by lazyNavigationKey<SearchScreenKey>()

  /**
   * Holds the last query text seen by ObserveQueryChanges. The keyboard Search action, Retry and
   * the analytics events read it. It stays empty until that effect first runs, and it lags one
   * effect run behind the text field.
   */
  internal var searchText: String = ""

  @Composable
  override fun Content() {
    MakaniTheme {
      val focusManager = LocalFocusManager.current
      // The Saver keeps both the text and the selection across recreation. The cursor starts at
      // the end of the key's query, so a query of "cafe" gives the selection TextRange(4).
      val searchState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(text = stack.query, selection = TextRange(stack.query.length)))
      }
      // Without an indication and with its own interaction source, the background takes taps
      // without showing a ripple.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .background(MakaniTheme.colors.background)
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
          ) {
            // A tap outside the search box drops the focus of an empty query, else hides the keyboard
            if (searchState.value.text.isEmpty()) {
              focusManager.clearFocus(false)
            } else {
              hideKeyboard()
            }
          }
      ) {
        TopAppBar()

        // Until the presenter emits, the screen renders an empty default model.
        val model = presenter.models.collectAsState(initial = SearchUiModel())

        // Saved across recreation. SearchBox writes it through onFocusChanged, and the list below
        // reads it to choose between hints and history.
        val isSearchFocusedState = rememberSaveable { mutableStateOf(false) }
        ObserveQueryChanges(searchState.value)
        ObserveFocusChanges(searchState.value.text, focusManager)
        SearchBox(model.value.isLoading, searchState, isSearchFocusedState)

        AnimatedVisibility(visible = model.value.isOfflineMode) {
          OfflineHeader()
        }

        val listState = rememberLazyListState()
        // Both effects restart only when the model carries a new Consumable instance, not on every
        // recomposition.
        ObserveScrollToTop(model.value.scrollToTop, listState)
        ObserveSearchAction(model.value.searchAction)

        val insets = LocalWindowInsets.current
        // The weight gives the list whatever height is left under the bar, the box and the banner.
        // For padding, each side takes the larger of the keyboard and navigation bar insets. For
        // example, a 300dp keyboard against a 48dp navigation bar gives 300dp, and a hidden
        // keyboard gives 48dp.
        LazyColumn(
          modifier = Modifier.weight(1f),
          state = listState,
          // Keeps the list content clear of the keyboard and the navigation bar
          contentPadding = rememberInsetsPaddingValues(
            insets.ime.coerceEachDimensionAtLeast(insets.navigationBars)
          ),
        ) {
          // While the search box has the focus the hints are shown, else the history
          val searchItems = if (isSearchFocusedState.value) model.value.items else model.value.history
          // Rows are built by index from whichever list was chosen. A tap is routed to
          // onItemClick.
          items(count = searchItems.size) { index ->
            SearchItemRow(searchItems[index], ::onItemClick)
          }
        }
      }
    }
  }

  @Composable
  private fun TopAppBar() {
    // The call is fully qualified because a plain TopAppBar call here would resolve to this member
    // function and recurse.
    androidx.compose.material.TopAppBar(
      title = { Text(text = stringResource(id = R.string.discovery_title)) },
      modifier = Modifier
        .shadow(MakaniTheme.elevation.appBar)
        .background(MakaniTheme.colors.background)
        .statusBarsPadding()
        .wrapContentHeight()
        .fillMaxWidth(),
      navigationIcon = {
        Icon(
          painter = painterResource(R.drawable.ic_round_arrow_back_24),
          contentDescription = null,
          modifier = Modifier
            .clip(RoundedCornerShape(100))
            .clickable { getViewBackstack().goBack() }
            .padding(8.dp)
            .size(30.dp),
          tint = MakaniTheme.colors.onSurface,
        )
      },
      backgroundColor = MakaniTheme.colors.background,
      elevation = 0.dp
    )
  }

  /**
   * The field is controlled: onValueChange writes back into searchState, and the recomposition
   * that follows restarts ObserveQueryChanges. The Search action sends the searchText field, not
   * searchState, so it sends whatever text the last effect run stored.
   */
  @Composable
  private fun SearchBox(
    loading: Boolean,
    searchState: MutableState<TextFieldValue>,
    isSearchFocused: MutableState<Boolean>
  ) {
    val shape = MakaniTheme.shapes.mediumShape
    TextField(
      value = searchState.value,
      textStyle = MakaniTheme.typography.body(),
      // The underline indicator is hidden in every state
      colors = TextFieldDefaults.textFieldColors(
        backgroundColor = MakaniTheme.colors.background,
        cursorColor = MakaniTheme.colors.primary,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
      ),
      modifier = Modifier
        .padding(horizontal = MakaniTheme.spacing.normal, vertical = MakaniTheme.spacing.medium)
        .fillMaxWidth()
        .outline(1.dp, MakaniTheme.colors.divider, shape)
        .onFocusChanged { isSearchFocused.value = it.isFocused },
      keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
      keyboardActions = KeyboardActions(onSearch = {
        viewScope.launch { presenter.sendEvents(SearchEvent.Search(searchText)) }
      }),
      onValueChange = { searchState.value = it },
      placeholder = { Text(text = stringResource(id = R.string.search_hint)) },
      leadingIcon = { SearchOrLoadingIcon(loading) },
      singleLine = true,
      shape = shape
    )
  }

  /**
   * The effect restarts whenever the keyboard visibility or the text changes. Focus is cleared
   * only when both conditions hold at once.
   */
  @Composable
  private fun ObserveFocusChanges(text: String, focusManager: FocusManager) {
    val insets = LocalWindowInsets.current
    LaunchedEffect(insets.ime.isVisible, text) {
      // clear focus once the keyboard is hidden and the query is empty
      if (!insets.ime.isVisible && text.isEmpty()) {
        focusManager.clearFocus(false)
      }
    }
  }

  /**
   * A Right carries a LocationHint and a Left carries a QueryHint, and the casts depend on that
   * pairing. Any other result of consume goes to the else branch, which does nothing. A
   * LocationHint's id value doubles as the display name.
   */
  @Composable
  private fun ObserveSearchAction(searchAction: Consumable<*>) {
    LaunchedEffect(searchAction) {
      when (val action = searchAction.consume()) {
        is Either.Right<*> -> {
          val locationId = (action.value as LocationHint).locationId
          openPinDetails(locationId, locationId.value)
        }
        is Either.Left<*> -> openSearch(action.value as QueryHint)
        else -> Unit
      }
    }
  }

  /**
   * scrollToItem jumps to the first row without animating.
   */
  @Composable
  private fun ObserveScrollToTop(scrollToTop: Consumable<*>, listState: LazyListState) {
    LaunchedEffect(scrollToTop) {
      scrollToTop.consume()?.let { listState.scrollToItem(0) }
    }
  }

  /**
   * The key is only the text, so moving the cursor does not refetch. When the text changes,
   * LaunchedEffect cancels the run still in progress. If a new keystroke arrives while
   * mapBounds().first() is suspended, the older request is dropped before it sends anything.
   */
  @Composable
  private fun ObserveQueryChanges(searchText: TextFieldValue) {
    LaunchedEffect(searchText.text) {
      this@DiscoveryScreen.searchText = searchText.text
      presenter.sendEvents(SearchEvent.GetHints(searchText.text, mapBounds.mapBounds().first()))
    }
  }

  /**
   * The history save is launched before navigation starts. Search items that are not POI, query or
   * location hints are saved but open nothing.
   */
  private fun onItemClick(item: SearchItem) {
    // NonCancellable so leaving the screen does not cancel saving the history
    viewScope.launch(NonCancellable) {
      presenter.sendEvents(SearchEvent.SaveHistory(item))
    }
    when (item) {
      is PoiHint -> openPinDetails(item.poiDetails.id, item.poiDetails.name)
      is QueryHint -> openSearch(item)
      is LocationHint -> openPinDetails(item.locationId, item.locationId.value)
      else -> Unit
    }
  }

  /**
   * The when has no else branch, so PoiId and LocationId cover every PinId.
   */
  internal fun openPinDetails(id: PinId, name: String) {
    Analytics.log(AnalyticsEvent.SearchPinClick(searchText, name))

    hideKeyboard()
    val newKey = when (id) {
      is PoiId -> PoiDetailsScreenKey(id)
      is LocationId -> LocationDetailsScreenKey(id.location)
    }
    // Any detail keys already in the history are removed before the new one is appended. For
    // example, [Main, Search, PoiDetails(a)] becomes [Main, Search, PoiDetails(b)], so at most one
    // details screen stays open and going back returns to this search.
    getViewBackstack().setHistory(
      getViewBackstack().historyKeys<MakaniViewKey>().filter {
        it !is PoiDetailsScreenKey && it !is LocationDetailsScreenKey
      }
        .plus(newKey),
      StateChange.FORWARD
    )
  }

  /**
   * The whole history is replaced with the main screen plus the results screen, so going back from
   * the results skips this screen.
   */
  internal fun openSearch(queryHint: QueryHint) {
    Analytics.log(AnalyticsEvent.SearchClick(queryHint.query))

    hideKeyboard()
    // A custom query uses its raw text as both the name and the query. Other hints keep their own
    // display name.
    val searchQuery = when (queryHint) {
      is CustomQueryHint -> Query(queryHint.query, queryHint.query)
      else -> Query(queryHint.name, queryHint.query)
    }
    val newKey = SearchResultsScreenKey(searchQuery)
    getViewBackstack().setHistory(listOf(MainScreenKey, newKey), StateChange.FORWARD)
  }

  /**
   * Hiding the keyboard on detach keeps it from staying open over the next screen.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    hideKeyboard()
  }

  /**
   * Shown only while the model reports offline mode. Retry resends GetHints with the current
   * searchText and freshly read map bounds.
   */
  @Composable
  internal fun OfflineHeader() = Column(Modifier.fillMaxWidth()) {
    Row {
      Spacer(modifier = Modifier.width(MakaniTheme.spacing.normal))
      Icon(
        painter = painterResource(id = R.drawable.ic_cloud_off),
        contentDescription = null,
        tint = Color.Unspecified
      )

      Spacer(modifier = Modifier.width(MakaniTheme.spacing.medium))

      Text(
        modifier = Modifier
          .weight(1f),
        text = stringResource(id = R.string.offline_mode)
      )

      // The minimum height of 40dp keeps the button's touch target usable even though its content
      // is small.
      TextButton(
        modifier = Modifier
          .padding(MakaniTheme.spacing.medium)
          .heightIn(min = 40.dp)
          .wrapContentWidth(),
        text = stringResource(id = R.string.offline_retry),
        onClick = {
          viewScope.launch {
            presenter.sendEvents(SearchEvent.GetHints(searchText, mapBounds.mapBounds().first()))
          }
        }
      )
    }
    Divider(color = MakaniTheme.colors.divider)
  }

  /**
   * Fills the leading slot of the search box. While loading it shows a 30dp spinner with 4dp of
   * padding, otherwise the search icon in its own colors.
   */
  @Composable
  internal fun SearchOrLoadingIcon(
    loading: Boolean
  ) = if (loading) {
    CircularProgressIndicator(
      modifier = Modifier
        .size(30.dp)
        .padding(4.dp),
      color = MakaniTheme.colors.accent
    )
  } else {
    Icon(
      painter = painterResource(id = R.drawable.ic_search),
      contentDescription = null,
      tint = Color.Unspecified
    )
  }
}
