/*
 * Holds one stored point-of-interest record and the set of SQLDelight column adapters that turn
 * its typed fields into string columns and back. Adapter groups the seven ColumnAdapters, one for
 * each domain type or URI/Instant field. Plain String, Double, Long and Boolean fields need no
 * adapter.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant
import java.net.URI

/**
 * website, workHours and rating are nullable. normalizedName and isReviewable live here but are
 * not among PoiQueries.update's parameters.
 */
data class Poi (
  val id: PoiId,
  val name: String,
  val description: String,
  val website: URI?,
  val phone: String,
  val email: String,
  val makaniAddress: String,
  val latitude: Double,
  val longitude: Double,
  val workHours: WorkHours?,
  val poiTypeId: PoiTypeId,
  val cityId: CityId,
  val updatedAt: Instant,
  val priority: Long,
  val normalizedName: String,
  val extras: String,
  val rating: Rating?,
  val isReviewable: Boolean
) {
  /**
   * Puts each field on its own line. trimMargin drops everything up to each leading pipe, so the
   * output doesn't depend on source indentation.
   */
  override fun toString(): String = """
  |Poi [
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
  |  poiTypeId: $poiTypeId
  |  cityId: $cityId
  |  updatedAt: $updatedAt
  |  priority: $priority
  |  normalizedName: $normalizedName
  |  extras: $extras
  |  rating: $rating
  |  isReviewable: $isReviewable
  |]
  """.trimMargin()

  /**
   * Adapter types are non-null even where the Poi field is nullable, as for website, workHours and
   * rating.
   */
  class Adapter(
    val idAdapter: ColumnAdapter<PoiId, String>,
    val websiteAdapter: ColumnAdapter<URI, String>,
    val workHoursAdapter: ColumnAdapter<WorkHours, String>,
    val poiTypeIdAdapter: ColumnAdapter<PoiTypeId, String>,
    val cityIdAdapter: ColumnAdapter<CityId, String>,
    val updatedAtAdapter: ColumnAdapter<Instant, String>,
    val ratingAdapter: ColumnAdapter<Rating, String>
  )
}
