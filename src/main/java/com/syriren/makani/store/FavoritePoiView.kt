/*
 * Row shape for a favourite place as FavoritePoiQueries returns it. It holds the favourite name
 * next to the place's own name, the address text and coordinates, and the id, name, colour and
 * icon URL of the place's type.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import okhttp3.HttpUrl

public data class FavoritePoiView(
  public val id: PoiId,
  public val favoriteName: String,
  public val poiName: String,
  public val makaniAddress: String,
  public val latitude: Double,
  public val longitude: Double,
  public val poiTypeId: PoiTypeId,
  public val poiTypeName: String,
  public val poiTypeColor: IconColor,
  public val poiTypeIcon: HttpUrl
) {
  public override fun toString(): String = """
  |FavoritePoiView [
  |  id: $id
  |  favoriteName: $favoriteName
  |  poiName: $poiName
  |  makaniAddress: $makaniAddress
  |  latitude: $latitude
  |  longitude: $longitude
  |  poiTypeId: $poiTypeId
  |  poiTypeName: $poiTypeName
  |  poiTypeColor: $poiTypeColor
  |  poiTypeIcon: $poiTypeIcon
  |]
  """.trimMargin()
}
