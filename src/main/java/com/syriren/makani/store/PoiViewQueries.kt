/*
 * Read queries that return places in the column order of PoiView. All five take a mapper with the
 * same 22 columns in the same order, so one function, such as a reference to the PoiView
 * constructor, fits every one of them. They differ only in how places are picked: by a bounding
 * box with a row limit, by building number and zip code, by one id, by a set of ids, or with no
 * filter at all. Website, workHours, rating and favoriteName are the only nullable columns.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.net.URI
import kotlin.collections.Collection
import okhttp3.HttpUrl

public interface PoiViewQueries : Transacter {
  /**
   * The box is given as a minimum and a maximum for each axis, for example latitude 25.0 to 25.3
   * and longitude 55.1 to 55.4. limit is a Long passed with the query to bound the number of rows.
   */
  public fun <T : Any> selectInBounds(
    minLatitude: Double,
    maxLatitude: Double,
    minLongitude: Double,
    maxLongitude: Double,
    limit: Long,
    mapper: (
      id: PoiId,
      name: String,
      description: String,
      website: URI?,
      phone: String,
      email: String,
      makaniAddress: String,
      latitude: Double,
      longitude: Double,
      workHours: WorkHours?,
      priority: Long,
      poiTypeId: PoiTypeId,
      poiTypeName: String,
      poiTypeColor: IconColor,
      poiTypeIcon: HttpUrl,
      cityId: CityId,
      cityName: String,
      cityEnglishName: String,
      cityCode: String,
      rating: Rating?,
      favoriteName: String?,
      isReviewable: Boolean
    ) -> T
  ): Query<T>

  /**
   * Both parts of the address are passed as text, so a zip code with leading zeros such as "00123"
   * keeps them.
   */
  public fun <T : Any> selectByAddress(
    buildingNumber: String,
    zipCode: String,
    mapper: (
      id: PoiId,
      name: String,
      description: String,
      website: URI?,
      phone: String,
      email: String,
      makaniAddress: String,
      latitude: Double,
      longitude: Double,
      workHours: WorkHours?,
      priority: Long,
      poiTypeId: PoiTypeId,
      poiTypeName: String,
      poiTypeColor: IconColor,
      poiTypeIcon: HttpUrl,
      cityId: CityId,
      cityName: String,
      cityEnglishName: String,
      cityCode: String,
      rating: Rating?,
      favoriteName: String?,
      isReviewable: Boolean
    ) -> T
  ): Query<T>

  /**
   * Selects by a single PoiId; the caller chooses how to read the Query, for example with
   * executeAsOneOrNull when the place may be missing.
   */
  public fun <T : Any> selectById(
    id: PoiId,
    mapper: (
      id: PoiId,
      name: String,
      description: String,
      website: URI?,
      phone: String,
      email: String,
      makaniAddress: String,
      latitude: Double,
      longitude: Double,
      workHours: WorkHours?,
      priority: Long,
      poiTypeId: PoiTypeId,
      poiTypeName: String,
      poiTypeColor: IconColor,
      poiTypeIcon: HttpUrl,
      cityId: CityId,
      cityName: String,
      cityEnglishName: String,
      cityCode: String,
      rating: Rating?,
      favoriteName: String?,
      isReviewable: Boolean
    ) -> T
  ): Query<T>

  /**
   * Selects the places whose id is in ids, in one query instead of a separate selectById call for
   * each id.
   */
  public fun <T : Any> selectIn(
    ids: Collection<PoiId>,
    mapper: (
      id: PoiId,
      name: String,
      description: String,
      website: URI?,
      phone: String,
      email: String,
      makaniAddress: String,
      latitude: Double,
      longitude: Double,
      workHours: WorkHours?,
      priority: Long,
      poiTypeId: PoiTypeId,
      poiTypeName: String,
      poiTypeColor: IconColor,
      poiTypeIcon: HttpUrl,
      cityId: CityId,
      cityName: String,
      cityEnglishName: String,
      cityCode: String,
      rating: Rating?,
      favoriteName: String?,
      isReviewable: Boolean
    ) -> T
  ): Query<T>

  /**
   * Takes no filter and no limit, so the size of the result grows with the whole table.
   */
  public fun <T : Any> selectAll(
    mapper: (
      id: PoiId,
      name: String,
      description: String,
      website: URI?,
      phone: String,
      email: String,
      makaniAddress: String,
      latitude: Double,
      longitude: Double,
      workHours: WorkHours?,
      priority: Long,
      poiTypeId: PoiTypeId,
      poiTypeName: String,
      poiTypeColor: IconColor,
      poiTypeIcon: HttpUrl,
      cityId: CityId,
      cityName: String,
      cityEnglishName: String,
      cityCode: String,
      rating: Rating?,
      favoriteName: String?,
      isReviewable: Boolean
    ) -> T
  ): Query<T>
}
