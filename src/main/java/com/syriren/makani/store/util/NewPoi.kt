package com.syriren.makani.store.util

import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.store.Poi
import org.threeten.bp.Instant

/**
 * Converts this [NewPoi] to a [Poi].
 */
fun NewPoi.toPoi(
  modifiedAt: Instant
): Poi = Poi(
    poiId,
    name,
    description,
    website?.toUri(),
    email,
    makaniAddress,
    phone,
    location.latitude,
    location.longitude,
    workHours,
    poiType.id,
    city.id,
    modifiedAt,
    priority,
    name.normalizeArabic(),
    extras,
    rating,
    isReviewable
)
