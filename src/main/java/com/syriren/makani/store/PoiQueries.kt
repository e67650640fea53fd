package com.syriren.makani.store

import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant
import java.net.URI

interface PoiQueries : Transacter {
  fun selectAll(): Query<Poi>

  fun selectById(poiId: PoiId): Query<Poi>

  fun insert(
    poiId: PoiId,
    name: String,
    description: String,
    website: URI?,
    phone: String,
    email: String,
    makaniAddress: String,
    latitude: Double,
    longitude: Double,
    workHours: WorkHours?,
    poiTypeId: String,
    cityId: String,
    updatedAt: Instant,
    priority: Long,
    extras: String,
    rating: Rating?
  )

  fun update(poi: Poi)

  fun deleteById(poiId: PoiId?)
}
