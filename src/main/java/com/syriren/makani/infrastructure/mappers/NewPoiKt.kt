/*
 * Converts a network Place into a domain NewPoi, or returns null when its type cannot be mapped.
 * The type, including its icon URL, is built first and gates the whole conversion. Missing
 * description, phone and email become empty strings, and a website without a scheme is retried
 * with http. Opening hours become null when absent or unparseable, and the rating becomes null
 * when no summary is present.
 */
package com.syriren.makani.infrastructure.mappers

import com.syriren.makani.domain.city.City
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.domain.poi.PoiType
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.makani.network.service.place.Place
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

fun NewPoi.Companion.toPoi(place: Place): NewPoi? {
    // Any exception while building the type, such as toHttpUrl rejecting a malformed icon URL,
    // discards the whole place.
    val poiType = runCatching {
        PoiType(
            id = PoiTypeId(place.type.code),
            name = place.type.name,
            color = IconColor.toIconColor(place.type.colors),
            url = place.type.icon.toHttpUrl()
        )
    }.getOrNull() ?: return null

    return NewPoi(
        id = PoiId(place.id),
        name = place.name,
        description = place.description ?: "",
        makaniAddress = place.makaniAddress,
        location = Location.toLocation(place.coordinates),
        // Websites stored without a scheme are retried as plain http
        website = place.website?.let { it.toHttpUrlOrNull() ?: "http://$it".toHttpUrlOrNull() },
        phoneNumber = place.phone ?: "",
        email = place.email ?: "",
        workHours = place.openingHours?.let { wh ->
            val from = runCatching {
                // Both times must parse as ISO local times such as "09:00" or "09:00:30"; if
                // either fails, the POI gets no work hours instead of failing.
                DateTimeFormatter.ISO_LOCAL_TIME.parse(wh.openFrom, LocalTime::from)
            }.getOrNull() ?: return@let null
            val to = runCatching {
                DateTimeFormatter.ISO_LOCAL_TIME.parse(wh.openTo, LocalTime::from)
            }.getOrNull() ?: return@let null

            WorkHours(from, to)
        },
        type = poiType,
        city = City.toCity(place.city),
        priority = place.priority,
        tags = place.tags,
        rating = place.ratingSummary?.let {
            Rating(
                average = it.averageRating,
                count = it.numberOfRates
            )
        },
        extras = place.extras,
        isReviewable = place.isReviewable
    )
}
