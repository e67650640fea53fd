/*
 * Builds a FavoritePoi from stored POI fields by forwarding them to the create extension on the
 * injected FavoritePoi companion.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.favorite.FavoritePoi
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.store.util.create
import okhttp3.HttpUrl

class FavoritePoiFactory(private val companion: FavoritePoi.Companion) {
    operator fun invoke(
                id: PoiId,
                favoriteName: String,
                poiName: String,
                makaniAddress: String,
                latitude: Double,
                longitude: Double,
                poiType: PoiTypeId,
                displayAddress: String,
                color: IconColor,
                icon: HttpUrl
    ): FavoritePoi {
        // Arguments go by position, so reordering either parameter list silently swaps same-typed
        // values, such as the three name strings or latitude and longitude.
        return companion.create(id, favoriteName, poiName, makaniAddress, latitude, longitude, poiType,
                displayAddress, color, icon)
    }
}
