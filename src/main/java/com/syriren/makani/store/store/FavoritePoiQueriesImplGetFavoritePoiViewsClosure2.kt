/*
 * Builds a FavoritePoiView from the ten decoded columns of a favoritePoiView row, taking them in
 * the argument order of selectFavoritePois's mapper so it can be passed as that mapper.
 */
package com.syriren.makani.store.store

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.store.FavoritePoiView
import okhttp3.HttpUrl

private class FavoritePoiQueriesImplGetFavoritePoiViewsClosure2 : (PoiId, String, String, String, Double, Double, PoiTypeId, String, IconColor, HttpUrl) -> FavoritePoiView {
  /**
   * Arguments go into FavoritePoiView positionally, so both signatures must keep the same order.
   */
  override fun invoke(
    id: PoiId,
    favoriteName: String,
    poiName: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeColor: IconColor,
    poiTypeIcon: HttpUrl
  ): FavoritePoiView = FavoritePoiView(
    id,
    favoriteName,
    poiName,
    makaniAddress,
    latitude,
    longitude,
    poiTypeId,
    poiTypeName,
    poiTypeColor,
    poiTypeIcon
  )
}
