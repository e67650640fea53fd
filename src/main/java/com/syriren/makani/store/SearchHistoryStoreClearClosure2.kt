/*
 * A suspend function object that clearHistory passes to withContext, so deleteAll runs on the
 * store's dispatcher.
 */
package com.syriren.makani.store

import kotlinx.coroutines.CoroutineScope

// Removes every stored search history entry.
internal class SearchHistoryStoreClearClosure2(
  private val store: SearchHistoryStore
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    store.searchHistoryQueries.deleteAll()
  }
}
