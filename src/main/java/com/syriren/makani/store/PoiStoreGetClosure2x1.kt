/*
 * Wraps the companion's create extension in a plain function value. It takes the twenty-two POI
 * columns and passes them on to create unchanged and in the same order. Website, work hours,
 * rating and icon name are the only nullable inputs.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.makani.store.util.create
import java.net.URI
import okhttp3.HttpUrl

/**
 * This holds the companion so the create extension can be called on it. The declared function type
 * lists the column types in the order invoke receives them.
 */
internal class PoiStoreGetClosure2x1(
  private val companion: Poi.Companion
) : (
  PoiId,
  String,
  String,
  URI?,
  String,
  String,
  String,
  Double,
  Double,
  WorkHours?,
  Long,
  PoiTypeId,
  String,
  IconColor,
  HttpUrl,
  CityId,
  String,
  String,
  String,
  Rating?,
  String?,
  Boolean,
) -> Poi {

  /**
   * The arguments must stay in create's parameter order. Neighbours often share a type, such as
   * String or the two Doubles, so swapping latitude and longitude would still compile.
   */
  override fun invoke(
    id: PoiId,
    poiName: String,
    poiDescription: String,
    poiWebsite: URI?,
    poiPhone: String,
    poiMakaniAddress: String,
    poiNormalizedName: String,
    poiLatitude: Double,
    poiLongitude: Double,
    poiWorkHours: WorkHours?,
    poiUpdatedAtMillis: Long,
    poiTypeId: PoiTypeId,
    poiTypeName: String,
    poiTypeIconColor: IconColor,
    poiTypeIconUrl: HttpUrl,
    cityId: CityId,
    cityName: String,
    cityRegion: String,
    cityNormalizedName: String,
    rating: Rating?,
    poiIconName: String?,
    isFavorite: Boolean,
  ): Poi = companion.create(
    id,
    poiName,
    poiDescription,
    poiWebsite,
    poiPhone,
    poiMakaniAddress,
    poiNormalizedName,
    poiLatitude,
    poiLongitude,
    poiWorkHours,
    poiUpdatedAtMillis,
    poiTypeId,
    poiTypeName,
    poiTypeIconColor,
    poiTypeIconUrl,
    cityId,
    cityName,
    cityRegion,
    cityNormalizedName,
    rating,
    poiIconName,
    isFavorite,
  )
}
