/*
 * Shows a lazily loaded list whose rows are either data items or a single status row for loading,
 * error or empty states. LoadingLazyList turns the LoadingList into Either values: each Right goes
 * to the caller's item content, and each Left goes to LoadingListState. LoadingListState picks a
 * spinner, a retry row or an empty-list message. The retry row hands taps back to the caller's
 * onRefresh.
 */
package com.syriren.makani.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import arrow.core.Either

import com.syriren.makani.common.LoadingList
import com.syriren.makani.common.paging.paged
import com.syriren.makani.common.style.MakaniTheme

@Composable
fun RetryView(
    onRetry: () -> Unit
) {
    val theme = MakaniTheme
    val spacing = MakaniTheme.spacing
    // The whole full-width row takes the click, not just the icon, so tapping anywhere in it calls
    // onRetry.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onRetry)
            .padding(spacing.defaultPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null because the text label beside the icon already says what
        // the row does.
        Icon(
            painter = painterResource(R.drawable.ic_refresh_24px),
            contentDescription = null,
            tint = theme.colors.iconTint
        )
        Spacer(modifier = Modifier.width(spacing.iconSpacing))
        Text(
            stringResource(R.string.list_retry),
            style = MakaniTheme.typography.label
        )
    }
}

@Composable
fun LoadingListState(
    state: LoadingList.State,
    onRetry: () -> Unit, textOnEmpty: String
) {
    // Any state not matched below, for example one with no further items, draws nothing.
    when (state) {
        LoadingList.State.Loading -> {
            LoadingIndicator()
        }
        LoadingList.State.MoreItemsAvailable -> {
            LoadingIndicator()
        }
        LoadingList.State.Error -> {
            RetryView(onRetry)
        }
        LoadingList.State.Empty -> {
            // The message is centered, and defaultMinSize keeps the box at least 64dp tall when
            // the constraints leave its height open.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .defaultMinSize(minHeight = 64.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    textOnEmpty,
                    style = MakaniTheme.typography.message
                )
            }
        }
        else -> {
            // do nothing
        }
    }
}

@Composable
fun <E> LoadingLazyList(
    state: LazyListState = rememberLazyListState(),
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    loadingList: LoadingList<E>,
    threshold: Int = 3,
    item: @Composable (E) -> Unit
) {
    // The paged modifier gets the same LazyListState as the column, so it reads the column's
    // scroll position, along with threshold, when it decides to call onLoadMore.
    LazyColumn(
        modifier = Modifier.paged(
            threshold,
            state,
            onLoadMore
        ),
        state = state,
    ) {
        val items = loadingList.toEitherList()
        items(items) { listItem ->
            when (listItem) {
                is Either.Left -> {
                    // Retry from an error row calls onRefresh, not onLoadMore.
                    LoadingListState(listItem.value, onRefresh, stringResource(R.string.list_empty))
                }
                is Either.Right -> {
                    item(listItem.value)
                }
            }
        }
    }
}
