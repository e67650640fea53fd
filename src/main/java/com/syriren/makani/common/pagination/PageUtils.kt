/*
 * Appends a loaded page to a LoadingList and chooses the new state from whether more pages remain
 * or nothing was loaded.
 */
package com.syriren.makani.common.pagination

import com.syriren.makani.common.LoadingList

fun <T : Any> LoadingList<T>.appendPage(page: Page<T>): LoadingList<T> {
    val mergedItems = list + page.items
    // hasMore wins even when the merged list is empty. Example: an empty list plus an empty final
    // page gives Empty, and a non-empty final page gives null.
    val state = when {
        page.hasMore -> LoadingList.State.MoreItemsAvailable
        mergedItems.isEmpty() -> LoadingList.State.Empty
        else -> null
    }
    return LoadingList(mergedItems, state)
}
