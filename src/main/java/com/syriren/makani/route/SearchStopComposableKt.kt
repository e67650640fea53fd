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
import com.syriren.makani.common.style.MKButton
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.style.Search
import com.syriren.makani.compose.LoadingList
import com.syriren.makani.directionsearch.DirectionSearchPresenter
import com.syriren.makani.directionsearch.LocationResult
import com.syriren.makani.directionsearch.SearchResultsUiModel
import com.syriren.makani.map.DestinationIcon
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Composable
fun SearchStop(
  query: MutableStateFlow<String>,
  key: SearchStopScreenKey,
  presenter: DirectionSearchPresenter,
  loadMore: MutableSharedFlow<Unit>,
  onItemClick: (LocationResult) -> Unit
) {
  val coroutineScope = rememberCoroutineScope()
  Column(
      modifier = Modifier
          .fillMaxSize()
          .background(MakaniTheme.currentColors.canvas)
          .statusBarsPadding()
          .navigationBarsWithImePadding()
          .clickable(
              enabled = false,
              onClick = {},
          )
  ) {
    TopBar(
        query, key, { coroutineScope.launch(block = SearchStopComposableSearchStopClosure2x1x1(presenter)) }
    )
    val results = presenter.models.collectAsState(initial = SearchResultsUiModel())
    if (results.value.isOffline) {
      OfflineBar({ coroutineScope.launch(block = SearchStopComposableSearchStopClosure2x2x1(presenter)) })
    }
    LoadingList(
        results = results.value.results,
        onHit = { loadMore.tryEmit(Unit) },
        onRetryClick = { coroutineScope.launch(block = SearchStopComposableSearchStopClosure2x4x1(presenter)) },
        content = { item ->
          SearchResultItem(item, SearchStopComposableSearchStopClosure2x5x1(onItemClick, item))
        }
    )
    LaunchedEffect(results.value.selectedLocation) {
      results.value.selectedLocation.consume()?.let {
        onItemClick(it)
      }
    }
  }
}

@Composable
fun TopBar(
  query: MutableStateFlow<String>,
  key: SearchStopScreenKey,
  onSearch: () -> Unit,
) {
  Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
          .background(MakaniTheme.currentColors.canvas)
          .padding(horizontal = MakaniTheme.spacing.large, vertical = MakaniTheme.spacing.small)
  ) {
    val currentView = LocalView.current
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = null,
        modifier = Modifier
            .clip(RoundedCornerShape(100))
            .clickable(onClick = { currentView.viewBackstack.goBack() })
            .padding(MakaniTheme.spacing.small)
            .size(30.dp),
        tint = MakaniTheme.currentColors.onCanvas
    )
    Spacer(Modifier.width(MakaniTheme.spacing.small))
    val searchQuery = rememberSaveable(stateSaver = TextFieldValue.Saver) {
      mutableStateOf(TextFieldValue(query.value, TextRange(query.value.length)))
    }
    val focusRequester = remember { FocusRequester() }
    Search(
        query = searchQuery.value.text,
        modifier = Modifier
            .weight(1f)
            .focusRequester(focusRequester),
        placeholderText = stringResource(id = R.string.map_search_hint),
        trailingIcon = if (searchQuery.value.text.isNotEmpty()) {
          {
            Icon(painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(MakaniTheme.spacing.medium)
                    .clickable(onClick = SearchStopComposableTopBarClosure1x2x1x1(searchQuery)),
                tint = Color.Unspecified)
          }
        } else null,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        leadingIcon = {
          Icon(
              painter = painterResource(id = DestinationIcon.Stop.resIdForStopNumber(key.stopIndex, false)),
              contentDescription = null,
              modifier = Modifier
                  .padding(MakaniTheme.spacing.medium),
              tint = Color.Unspecified
          )
        },
        textState = searchQuery
    )
    // Pushes the edited text into the shared query flow.
    LaunchedEffect(searchQuery.value.text) {
      query.value = searchQuery.value.text
    }
    LaunchedEffect(Unit, SearchStopComposableTopBarClosure1x6(focusRequester))
  }
}

@Composable
fun OfflineBar(onClick: () -> Unit) {
  Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically
  ) {
    Icon(painter = painterResource(id = R.drawable.ic_cloud_off),
        contentDescription = null,
        modifier = Modifier
            .padding(vertical = MakaniTheme.spacing.medium)
            .padding(start = MakaniTheme.spacing.large),
        tint = MakaniTheme.currentColors.onCanvasPrimary)
    Spacer(modifier = Modifier.width(MakaniTheme.spacing.small))
    Text(
        text = stringResource(id = R.string.error_search_offline),
        modifier = Modifier.padding(vertical = MakaniTheme.spacing.large).weight(1f),
        style = MakaniTheme.typography.body
    )
    MKButton(
        stringResource(id = R.string.error_search_cta),
        modifier = Modifier
            .padding(MakaniTheme.spacing.small)
            .heightIn(min = 40.dp)
            .wrapContentWidth(),
        onClick = { onClick() }
    )
  }
  Divider(color = MakaniTheme.currentColors.divider)
}
