package com.syriren.makani.store

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.store.adapter.BooleanAdapter
import com.syriren.makani.store.adapter.IconColorAdapter
import com.syriren.makani.store.adapter.RatingAdapter
import com.syriren.makani.store.adapter.WorkHoursAdapter
import com.syriren.makani.store.util.createPoi
import com.syriren.makani.store.util.normalizeArabic
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.net.URI

val whitespacePattern = Regex("\\s+")

class OfflineSearchQueries(val driver: SqlDriver) {
    fun placeholders(shape: List<String>): String {
        return shape.joinToString(separator = ",", prefix = "(", postfix = ")") { "?" }
    }

    fun search(searchTerm: String, location: Location, limit: Long, exactMatch: Boolean): List<Poi> {
        var term = searchTerm.normalizeArabic()
        if (!exactMatch) {
            term = "%$term%".spacesToWildcards()
        }
        return driver.executeQuery(null,
            """|SELECT 
               |  id,
               |  name,
               |  description,
               |  website,
               |  phone,
               |  email,
               |  makaniAddress,
               |  latitude,
               |  longitude,
               |  workHours,
               |  priority,
               |  poiTypeId,
               |  poiTypeName,
               |  poiTypeColor,
               |  poiTypeIcon,
               |  cityId,
               |  cityName,
               |  cityEnglishName,
               |  cityCode,
               |  rating,
               |  favoriteName,
               |  isReviewable
               |FROM poiSearchView
               |WHERE
               |  (normalizedName LIKE ? ESCAPE '\'
               |  OR CASE description 
               |      WHEN '' THEN '' 
               |      ELSE replace(replace(replace(replace(replace(description, 'ه', 'ة'), 'آ', 'ا'), 'إ', 'ا'), 'أ', 'ا'), 'ي', 'ى') 
               |     END LIKE ? ESCAPE '\')
               |ORDER BY (
               | 6371000 * acos(
               |     cos(radians(?))
               |     * cos(radians(latitude))
               |     * cos(radians(longitude - ?))
               |     + sin(radians(?))
               |     * sin(radians(latitude))
               |   )
               | )
               |LIMIT ?;
            """.trimMargin(),
            parameters = 6,
            binders = {
                bindString(1, term)
                bindString(2, term)
                bindDouble(3, location.latitude)
                bindDouble(4, location.longitude)
                bindDouble(5, location.latitude)
                bindLong(6, limit)
            }
        ).use { cursor -> cursor.readPois() }
    }

    fun searchInArea(searchTerm: String, bounds: Bounds, location: Location, limit: Long, exactMatch: Boolean): List<Poi> {
        var term = searchTerm.normalizeArabic()
        if (!exactMatch) {
            term = "%$term%".spacesToWildcards()
        }
        return driver.executeQuery(null,
            """|SELECT 
               |  id,
               |  name,
               |  description,
               |  website,
               |  phone,
               |  email,
               |  makaniAddress,
               |  latitude,
               |  longitude,
               |  workHours,
               |  priority,
               |  poiTypeId,
               |  poiTypeName,
               |  poiTypeColor,
               |  poiTypeIcon,
               |  cityId,
               |  cityName,
               |  cityEnglishName,
               |  cityCode,
               |  rating,
               |  favoriteName,
               |  isReviewable
               |FROM poiSearchView
               |WHERE
               |  (normalizedName LIKE ? ESCAPE '\'
               |  OR CASE description 
               |      WHEN '' THEN '' 
               |      ELSE replace(replace(replace(replace(replace(description, 'ه', 'ة'), 'آ', 'ا'), 'إ', 'ا'), 'أ', 'ا'), 'ي', 'ى') 
               |     END LIKE ? ESCAPE '\')
               |  AND latitude < ? AND latitude > ?
               |  AND longitude > ? AND longitude < ?
               |ORDER BY (
               | 6371000 * acos(
               |     cos(radians(?))
               |     * cos(radians(latitude))
               |     * cos(radians(longitude - ?))
               |     + sin(radians(?))
               |     * sin(radians(latitude))
               |   )
               | )
               |LIMIT ?;
            """.trimMargin(),
            parameters = 10,
            binders = {
                bindString(1, term)
                bindString(2, term)
                bindDouble(3, bounds.topLeft.latitude)
                bindDouble(4, bounds.bottomRight.latitude)
                bindDouble(5, bounds.topLeft.longitude)
                bindDouble(6, bounds.bottomRight.longitude)
                bindDouble(7, location.latitude)
                bindDouble(8, location.longitude)
                bindDouble(9, location.latitude)
                bindLong(10, limit)
            }
        ).use { cursor -> cursor.readPois() }
    }

    fun String.spacesToWildcards(): String {
        return replace(whitespacePattern, "%")
    }

    fun SqlCursor.readPois(): List<Poi> {
        val pois = ArrayList<Poi>()
        while (next()) {
            pois.add(
                Poi.createPoi(
                    id = PoiId(
                        value = getString(0)!!
                    ),
                    name = getString(1)!!,
                    description = getString(2)!!,
                    website = getString(3)?.let { URI.create(it) },
                    phoneNumber = getString(4)!!,
                    email = getString(5)!!,
                    makaniAddress = getString(6)!!,
                    latitude = getDouble(7)!!,
                    longitude = getDouble(8)!!,
                    workHours = getString(9)?.let { WorkHoursAdapter.decode(it) },
                    priority = getLong(10)!!,
                    poiTypeId = getString(11)!!,
                    poiTypeName = getString(12)!!,
                    poiTypeColor = IconColorAdapter.decode(getString(13)!!),
                    poiTypeIcon = getString(14)!!.toHttpUrl(),
                    cityId = getString(15)!!,
                    cityName = getString(16)!!,
                    cityEnglishName = getString(17)!!,
                    cityCode = getString(18)!!,
                    rating = getString(19)?.let { RatingAdapter.decode(it) },
                    favoriteName = getString(20),
                    isReviewable = BooleanAdapter.decode(getLong(21)!!)
                )
            )
        }
        return pois
    }
}
