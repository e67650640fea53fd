/*
 * Exposes an untyped flow as a flow of pin lists. Each collect re-collects the source and wraps
 * the downstream collector in a new FavoritePinsCollector.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.favorite.FavoritePin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritePinsFlow(
        private val flow: Flow<Any?>)
    : Flow<List<FavoritePin>> {
    override suspend fun collect(collector: FlowCollector<List<FavoritePin>>) = flow.collect(FavoritePinsCollector(collector))
}
