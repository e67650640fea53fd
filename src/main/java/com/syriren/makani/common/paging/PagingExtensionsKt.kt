/*
 * Calls a fetch callback when a lazy list nears its end. Each composition reads the list layout
 * and checks the last visible item against the offset. A keyed effect then fires the callback once
 * each time that check switches to true.
 */
package com.syriren.makani.common.paging

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.paged(
	offsetListsNumber: Int,
	listState: LazyListState,
	onFetchMoreData: () -> Unit,
) = composed {
	val layoutInfo = listState.layoutInfo
	val buffer = offsetListsNumber
	require(offsetListsNumber >= 0) { "offset cannot be negative" }
	val lastVisibleItemInfo = layoutInfo
		.visibleItemsInfo
		.lastOrNull()
	// An empty layout gives false. With 20 items and an offset of 3, this turns true once index 16
	// is visible.
	val shouldLoadMoreItems = lastVisibleItemInfo != null &&
		lastVisibleItemInfo.index >= layoutInfo.totalItemsCount - 1 - buffer
	LaunchedEffect(key1 = shouldLoadMoreItems) {
		if (shouldLoadMoreItems) {
			onFetchMoreData()
		}
	}
	this
}
