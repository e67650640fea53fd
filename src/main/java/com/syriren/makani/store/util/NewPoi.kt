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
    id,
    name,
    description,
    website?.toUri(),
    phoneNumber,
    email,
    makaniAddress,
    location.latitude,
    location.longitude,
    workHours,
    type.id,
    city.id,
    modifiedAt,
    priority,
    name.normalizeArabic(),
    extras,
    rating,
    isReviewable
)
