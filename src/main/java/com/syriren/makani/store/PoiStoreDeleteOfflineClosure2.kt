/*
 * This suspending action calls deleteAll on the offline-deletion queries inside a single store
 * transaction.
 */
package com.syriren.makani.store

import kotlinx.coroutines.CoroutineScope

internal class PoiStoreDeleteOfflineClosure2(
  private val store: PoiStore,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    store.transaction {
      store.deleteOfflineQueries.deleteAll()
    }
  }
}
