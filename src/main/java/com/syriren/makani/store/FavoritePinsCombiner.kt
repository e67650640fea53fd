/*
 * Merges favorite POIs and favorite locations into one pin list, with POIs first, keeping their
 * order and any duplicates.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.favorite.FavoriteLocation
import com.syriren.makani.domain.favorite.FavoritePin
import com.syriren.makani.domain.favorite.FavoritePoi

class FavoritePinsCombiner {
    suspend fun combine(first: List<FavoritePoi>, second: List<FavoriteLocation>): List<FavoritePin> = first + second
}
