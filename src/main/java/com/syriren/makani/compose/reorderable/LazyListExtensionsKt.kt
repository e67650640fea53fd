/*
 * Looks up the visible lazy-list item whose span contains a position and returns it as an Item, or
 * null.
 */
package com.syriren.makani.compose.reorderable

import androidx.compose.foundation.lazy.LazyListState

fun LazyListState.findItemAt(at: Int): Item? {
    val info = layoutInfo.visibleItemsInfo.firstOrNull {
        // Both edges are inclusive, so a position on a shared boundary matches the first listed
        // item; a position that no visible item covers gives null.
        at <= it.offset + it.size && it.offset <= at
    } ?: return null

    return Item(
        index = info.index,
        topOffset = info.offset,
        size = info.size
    )
}
