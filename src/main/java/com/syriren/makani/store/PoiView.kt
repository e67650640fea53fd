/*
 * Flattened row shape of one place as PoiViewQueries returns it. It holds the place's own fields,
 * the id, name, colour and icon of its type, the city's id, two names and code, and then a rating,
 * a favourite name and an isReviewable flag. Website, work hours, rating and favourite name may be
 * null, and every other field always holds a value. Its 22 fields match the mapper columns in
 * order.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import java.net.URI
import okhttp3.HttpUrl

public data class PoiView(
  public val id: PoiId,
  public val name: String,
  public val description: String,
  public val website: URI?,
  public val phone: String,
  public val email: String,
  public val makaniAddress: String,
  public val latitude: Double,
  public val longitude: Double,
  public val workHours: WorkHours?,
  public val priority: Long,
  public val poiTypeId: PoiTypeId,
  public val poiTypeName: String,
  public val poiTypeColor: IconColor,
  public val poiTypeIcon: HttpUrl,
  public val cityId: CityId,
  public val cityName: String,
  public val cityEnglishName: String,
  public val cityCode: String,
  public val rating: Rating?,
  public val favoriteName: String?,
  public val isReviewable: Boolean
) {
  public override fun toString(): String = """
  |PoiView [
  |  id: $id
  |  name: $name
  |  description: $description
  |  website: $website
  |  phone: $phone
  |  email: $email
  |  makaniAddress: $makaniAddress
  |  latitude: $latitude
  |  longitude: $longitude
  |  workHours: $workHours
  |  priority: $priority
  |  poiTypeId: $poiTypeId
  |  poiTypeName: $poiTypeName
  |  poiTypeColor: $poiTypeColor
  |  poiTypeIcon: $poiTypeIcon
  |  cityId: $cityId
  |  cityName: $cityName
  |  cityEnglishName: $cityEnglishName
  |  cityCode: $cityCode
  |  rating: $rating
  |  favoriteName: $favoriteName
  |  isReviewable: $isReviewable
  |]
  """.trimMargin()
}
