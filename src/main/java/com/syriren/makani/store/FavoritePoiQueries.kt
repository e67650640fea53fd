/*
 * Queries on favourite places. selectFavoritePois, which filters by a search term, and selectById
 * both return the favourite name together with the place's name, address, coordinates and type, in
 * the column order of FavoritePoiView. In selectById the mapper's first column is named id_ so
 * that it differs from the id argument. The other queries insert, rename and delete favourites,
 * and changes returns a count.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import okhttp3.HttpUrl

public interface FavoritePoiQueries : Transacter {
  public fun <T : Any> selectFavoritePois(searchTerm: String, mapper: (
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
  ) -> T): Query<T>

  public fun <T : Any> selectById(id: PoiId, mapper: (
    id_: PoiId,
    favoriteName: String,
    poiName: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeColor: IconColor,
    poiTypeIcon: HttpUrl
  ) -> T): Query<T>

  public fun changes(): Query<Long>

  public fun insertOrFail(favoritePoi: FavoritePoi): Unit

  public fun update(id: PoiId, name: String): Unit

  public fun deleteByPoiId(id: PoiId): Unit

  public fun deleteAll(): Unit
}
