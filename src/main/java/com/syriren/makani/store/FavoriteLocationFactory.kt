/*
 * Builds a favorite location from coordinates and a name; invoke forwards all three arguments, in
 * order, to the companion's create extension.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.favorite.FavoriteLocation
import com.syriren.makani.store.util.create

class FavoriteLocationFactory(private val companion: FavoriteLocation.Companion) {
    operator fun invoke(
                latitude: Double,
                longitude: Double,
                name: String
    ): com.syriren.makani.domain.favorite.FavoriteLocation {
        return companion.create(latitude, longitude, name)
    }
}
