/*
 * Deletes the queued favorite action whose UUID was fixed at construction, using the store's
 * favorite action queries.
 */
package com.syriren.makani.store

import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class FavoriteActionRemover(private val store: FavoritesStore, private val uuid: UUID) {
    suspend operator fun invoke(scope: CoroutineScope) {
        store.favoriteActionQueries.apply {
            removeFavoriteAction(uuid)
        }
    }
}
