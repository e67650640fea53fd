/*
 * Builds the stop search screen in Compose: SearchStop stacks TopBar, an OfflineBar shown only
 * while the presenter's model is in offline mode, and a LoadingLazyList of results. Text typed in
 * TopBar's field is copied into the caller's query MutableStateFlow, and the presenter's models
 * flow comes back through collectAsState to drive everything below the bar. The keyboard search
 * action, the offline bar button and pull-to-refresh each launch a block built from
 * searchPresenter in the screen's remembered scope. Reaching the list's end emits into
 * searchEvents instead. Result rows get a block built from onItemClick and the item, while a
 * consumed search action calls onItemClick directly.
 */
package com.syriren.makani.route

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.insets.statusBarsPadding
import com.syriren.makani.R
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.style.TextButton
import com.syriren.makani.compose.LoadingLazyList
import com.syriren.makani.directionsearch.DirectionSearchPresenter
import com.syriren.makani.directionsearch.DirectionSearchResult
import com.syriren.makani.directionsearch.SearchResultsUiModel
import com.syriren.makani.map.DestinationIcon
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The stop search: the query field, an offline bar when the results come from the offline data, and the
 * results (loading more on scrolling to the end); a coordinates query picked by the search action is
 * taken as the result.
 */
@Composable
fun SearchStop(
  query: MutableStateFlow<String>,
  screen: SearchStopScreenKey,
  searchPresenter: DirectionSearchPresenter,
  searchEvents: MutableSharedFlow<Unit>,
  onItemClick: (DirectionSearchResult) -> Unit
) {
  // The scope belongs to this composition, so blocks launched from the callbacks below are
  // cancelled when SearchStop leaves the composition.
  val coroutineScope = rememberCoroutineScope()
  // statusBarsPadding and navigationBarsWithImePadding keep the content clear of the system bars
  // and of the keyboard when it opens.
  Column(
      modifier = Modifier
          .fillMaxSize()
          .background(MakaniTheme.colors.canvas)
          .statusBarsPadding()
          .navigationBarsWithImePadding()
          .clickable(enabled = false, onClick = SearchStopComposableSearchStopClosure)
  ) {
    // TopBar calls this lambda only from the keyboard's search action, so the presenter's work
    // runs here rather than inside TopBar.
    TopBar(query, screen) { coroutineScope.launch(block = SearchStopComposableSearchStopClosure2x1x1(searchPresenter)) }
    // Until the presenter's first emission, a default SearchResultsUiModel is read, so the offline
    // check and the list start from its default fields.
    val results = searchPresenter.models.collectAsState(initial = SearchResultsUiModel())
    // Each new model recomposes this check, so the bar appears and disappears as isOfflineMode
    // changes.
    if (results.value.isOfflineMode) {
      OfflineBar { coroutineScope.launch(block = SearchStopComposableSearchStopClosure2x2x1(searchPresenter)) }
    }
    // tryEmit never suspends; when emitting would have to wait for buffer space, it returns false
    // and that load-more signal is dropped rather than queued.
    LoadingLazyList(
        onLoadMore = { searchEvents.tryEmit(Unit) },
        onRefresh = { coroutineScope.launch(block = SearchStopComposableSearchStopClosure2x4x1(searchPresenter)) },
        loadingList = results.value.results,
    ) { item ->
      SearchResultItem(item, SearchStopComposableSearchStopClosure2x5x1(onItemClick, item))
    }
    // Keyed on the searchAction object, the effect reruns only when a model brings a different
    // action instance, and only a non-null result of consume() reaches onItemClick.
    LaunchedEffect(results.value.searchAction) {
      results.value.searchAction.consume()?.let { onItemClick(it) }
    }
  }
}

/**
 * The field keeps its own TextFieldValue, and only its text flows out to query; query never flows
 * back in after the first composition.
 */
@Composable
fun TopBar(
  query: MutableStateFlow<String>,
  screen: SearchStopScreenKey,
  onSearch: () -> Unit,
) {
  Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
          .background(MakaniTheme.colors.canvas)
          .padding(horizontal = MakaniTheme.spacing.large, vertical = MakaniTheme.spacing.small)
  ) {
    // LocalView gives the hosting View, and that view's viewBackstack supplies the goBack used by
    // the round back icon.
    val currentView = LocalView.current
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = null,
        modifier = Modifier
            .clip(RoundedCornerShape(100))
            .clickable { currentView.viewBackstack.goBack() }
            .padding(MakaniTheme.spacing.small)
            .size(30.dp),
        tint = MakaniTheme.colors.onCanvas
    )
    Spacer(Modifier.width(MakaniTheme.spacing.small))
    // TextFieldValue.Saver keeps both the text and the selection across configuration changes.
    // query only seeds the state, with the cursor placed at the end, so "abc" gives TextRange(3).
    val searchQuery = rememberSaveable(stateSaver = TextFieldValue.Saver) {
      mutableStateOf(TextFieldValue(query.value, TextRange(query.value.length)))
    }
    // remember keeps a single FocusRequester across recompositions, so the modifier and the
    // closure in the final effect share the same instance.
    val focusRequester = remember { FocusRequester() }
    // singleLine with ImeAction.Search makes the keyboard show a search key, which is routed to
    // onSearch. The close icon exists only while the text is non-empty.
    TextField(
        value = searchQuery.value,
        onValueChange = { searchQuery.value = it },
        modifier = Modifier
            .weight(1f)
            .focusRequester(focusRequester),
        textStyle = MakaniTheme.typography.body(),
        placeholder = { Text(text = stringResource(id = R.string.map_search_hint)) },
        leadingIcon = {
          Icon(
              painter = painterResource(id = DestinationIcon.Stop.resIdForStopNumber(screen.stopIndex, false)),
              contentDescription = null,
              modifier = Modifier.padding(MakaniTheme.spacing.medium),
              tint = Color.Unspecified
          )
        },
        trailingIcon = if (searchQuery.value.text.isNotEmpty()) {
          {
            // Tint Color.Unspecified draws the drawable in its own colors. The click block is
            // built from searchQuery, the state this field reads.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(MakaniTheme.spacing.medium)
                    .clickable(onClick = SearchStopComposableTopBarClosure1x2x1x1(searchQuery)),
                tint = Color.Unspecified
            )
          }
        } else null,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = MakaniTheme.colors.background,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
        shape = MakaniTheme.shapes.mediumShape,
    )
    // Pushes the edited text into the shared query flow.
    LaunchedEffect(searchQuery.value.text) {
      // Keyed on the text alone, so moving the cursor or selection changes TextFieldValue without
      // rewriting query.
      query.value = searchQuery.value.text
    }
    // The Unit key makes this block run once, when TopBar enters the composition, and not again on
    // recomposition.
    LaunchedEffect(Unit, SearchStopComposableTopBarClosure1x6(focusRequester))
  }
}

/**
 * Draws a full-width row with an icon, a message and an action button, with a divider beneath it.
 * onClick goes straight to the button.
 */
@Composable
fun OfflineBar(onClick: () -> Unit) {
  Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically
  ) {
    Icon(
        painter = painterResource(id = R.drawable.ic_cloud_off),
        contentDescription = null,
        modifier = Modifier
            .padding(vertical = MakaniTheme.spacing.medium)
            .padding(start = MakaniTheme.spacing.large),
        tint = MakaniTheme.colors.onCanvasPrimary
    )
    Spacer(modifier = Modifier.width(MakaniTheme.spacing.small))
    // weight(1f) gives the message whatever width the icon and button leave, so long text wraps
    // instead of pushing the button out of the row.
    Text(
        text = stringResource(id = R.string.error_search_offline),
        modifier = Modifier
            .padding(vertical = MakaniTheme.spacing.large)
            .weight(1f),
        style = MakaniTheme.typography.body()
    )
    // heightIn(min = 40.dp) keeps a minimum tappable height even when the label is short.
    TextButton(
        text = stringResource(id = R.string.error_search_cta),
        modifier = Modifier
            .padding(MakaniTheme.spacing.small)
            .heightIn(min = 40.dp)
            .wrapContentWidth(),
        onClick = onClick
    )
  }
  // The divider sits outside the Row, so it stacks beneath the row in the caller's Column.
  Divider(color = MakaniTheme.colors.divider)
}
