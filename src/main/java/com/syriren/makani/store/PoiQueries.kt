/*
 * Declares reads and writes for stored Poi records. Extending Transacter lets callers run several
 * of these calls inside one transaction.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant
import java.net.URI

interface PoiQueries : Transacter {
  /**
   * Returns a SQLDelight Query, which reads nothing until it is executed.
   */
  fun selectById(id: PoiId): Query<Poi>

  fun changes(): Query<Long>

  fun deletePoi(id: PoiId?)

  /**
   * Rewrites the stored fields for the record with this id. normalizedName and isReviewable cannot
   * be changed through it.
   */
  fun update(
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
    poiTypeId: PoiTypeId,
    cityId: CityId,
    updatedAt: Instant,
    priority: Long,
    extras: String,
    rating: Rating?
  )

  /**
   * Takes a whole Poi, so unlike update it also supplies normalizedName and isReviewable.
   */
  fun insertOrFail(poi: Poi)
}
