/*
 * Runs nearest-first place searches against the offline database and turns each result row into a
 * Poi. Each public method builds a SELECT over poiSearchView or poiTagSearchView. It filters by
 * name/description text, by Makani address fragments or by tags, and the in-area variants also
 * apply a bounding box. Results are ordered by great-circle distance from a given point and capped
 * with LIMIT. Values are bound to the `?` markers by position, either through inline lambdas or
 * through the separate closure classes, so the binder indices, the `parameters` count and the
 * marker order in the SQL must all agree. Every query selects the same 22 columns in the same
 * order because readPois maps them by index.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.store.adapter.BooleanAdapter
import com.syriren.makani.store.adapter.IconColorAdapter
import com.syriren.makani.store.adapter.RatingAdapter
import com.syriren.makani.store.adapter.WorkHoursAdapter
import com.syriren.makani.store.util.create
import com.syriren.makani.store.util.escapeLike
import com.syriren.makani.store.util.normalizeArabic
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.net.URI

/**
 * Matches any run of whitespace, so several spaces or tabs collapse into one wildcard in
 * spacesToWildcards.
 */
val whitespacePattern = Regex("\\s+")

/**
 * All queries go straight through the given driver and return fully materialised lists; no state
 * is kept between calls.
 */
class OfflineSearchQueries(val driver: SqlDriver) {
    // Produces one `?` per list element, wrapped in parentheses for an SQL `IN` clause; for
    // example, listOf("cafe", "bank", "atm") gives "(?,?,?)", and an empty list gives "()". The
    // element values are ignored here and are bound separately by the category closures.
    fun placeholders(shape: List<String>): String {
        return shape.joinToString(separator = ",", prefix = "(", postfix = ")") { "?" }
    }

    // Matches the term against the normalised name or an Arabic-folded description, then returns
    // the `limit` nearest matches to `center`.
    fun search(description: String, center: Location, limit: Long, exactMatch: Boolean): List<Poi> {
        var term = description.normalizeArabic()
        // With exactMatch the normalised term is used as a bare LIKE pattern, so the whole name or
        // description must match it. Otherwise it is wrapped in `%` and inner whitespace becomes
        // `%`, so "al  noor" becomes "%al%noor%" and matches the words in order with anything
        // between them.
        if (!exactMatch) {
            term = "%$term%".spacesToWildcards()
        }
        // The description is folded in SQL before LIKE: heh becomes teh marbuta, the madda and
        // hamza alef forms become bare alef, and yeh becomes alef maksura. The ORDER BY expression
        // is the spherical law of cosines times 6371000, the mean Earth radius in metres, so rows
        // sort by distance in metres from the bound point. The same term is bound twice, once for
        // each LIKE, and the centre latitude is bound at both positions 3 and 5 because the
        // formula uses it in the cos and sin terms.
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
                bindDouble(3, center.latitude)
                bindDouble(4, center.longitude)
                bindDouble(5, center.latitude)
                bindLong(6, limit)
            }
        ).use { cursor -> cursor.readPois() }
    }

    // Does the same as search but also keeps only rows strictly inside `bounds`. The box must have
    // topLeft north-west of bottomRight: latitude must be below topLeft and above bottomRight, and
    // longitude must be above topLeft and below bottomRight. With topLeft (25.3, 55.2) and
    // bottomRight (25.1, 55.4), a row at (25.2, 55.3) is kept. A row lying exactly on an edge is
    // dropped, and a box whose topLeft longitude exceeds its bottomRight longitude matches
    // nothing.
    fun searchInArea(description: String, bounds: Bounds, center: Location, limit: Long, exactMatch: Boolean): List<Poi> {
        var term = description.normalizeArabic()
        if (!exactMatch) {
            term = "%$term%".spacesToWildcards()
        }
        // Binding order follows the SQL: two text patterns, then the four box edges, then centre
        // latitude, longitude and latitude for the distance formula, then the limit, which makes
        // ten parameters.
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
                bindDouble(7, center.latitude)
                bindDouble(8, center.longitude)
                bindDouble(9, center.latitude)
                bindLong(10, limit)
            }
        ).use { cursor -> cursor.readPois() }
    }

    // Always does a contains-style match on the normalised name only, never on the description,
    // with whitespace turned into wildcards as in the non-exact search. Its five values are bound
    // by OfflineSearchQueriesSearchHintClosure.
    fun searchHint(searchTerm: String, location: Location, limit: Long): List<Poi> {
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
               |  normalizedName LIKE ? ESCAPE '\'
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
            parameters = 5,
            binders = OfflineSearchQueriesSearchHintClosure("%${searchTerm.normalizeArabic()}%".spacesToWildcards(), location, limit)
        ).use { cursor -> cursor.readPois() }
    }

    // Requires makaniAddress to contain both the zip code and the building number, anywhere and in
    // either order, since each is a separate `%…%` LIKE joined with AND. The zip pattern goes to
    // the closure's addressText and the building pattern goes to its hintText.
    fun searchAddressHint(zipCode: String, buildingNumber: String, location: Location, limit: Long): List<Poi> {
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
               |  makaniAddress LIKE ? ESCAPE '\'
               |  AND makaniAddress LIKE ? ESCAPE '\'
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
            binders = OfflineSearchQueriesSearchAddressHintClosure("%${zipCode.escapeLike()}%", "%${buildingNumber.escapeLike()}%", location, limit)
        ).use { cursor -> cursor.readPois() }
    }

    // Returns the nearest rows whose makaniAddress contains the zip code. The input goes through
    // escapeLike, and the result is wrapped in `%` and matched with `\` as the LIKE escape
    // character.
    fun standardZipCodeSearch(zipCode: String, centerLocation: Location, limit: Long): List<Poi> {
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
               |  makaniAddress LIKE ? ESCAPE '\'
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
            parameters = 5,
            binders = OfflineSearchQueriesStandardZipCodeSearchClosure("%${zipCode.escapeLike()}%", centerLocation, limit)
        ).use { cursor -> cursor.readPois() }
    }

    // Applies the zip-code containment match inside the strict bounding box, with the same edge
    // rules as searchInArea. Its nine parameters are bound by
    // OfflineSearchQueriesZipCodeSearchInAreaClosure in SQL order.
    fun zipCodeSearchInArea(zipCode: String, bounds: Bounds, centerLocation: Location, limit: Long): List<Poi> {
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
               |  makaniAddress LIKE ? ESCAPE '\'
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
            parameters = 9,
            binders = OfflineSearchQueriesZipCodeSearchInAreaClosure("%${zipCode.escapeLike()}%", bounds, centerLocation, limit)
        ).use { cursor -> cursor.readPois() }
    }

    // Has the same SQL and binding layout as standardZipCodeSearch; only the fragment searched for
    // within makaniAddress differs.
    fun standardBuildingNumberSearch(buildingNumber: String, centerLocation: Location, limit: Long): List<Poi> {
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
               |  makaniAddress LIKE ? ESCAPE '\'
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
            parameters = 5,
            binders = OfflineSearchQueriesStandardBuildingNumberSearchClosure("%${buildingNumber.escapeLike()}%", centerLocation, limit)
        ).use { cursor -> cursor.readPois() }
    }

    // Has the same SQL and nine-value binding layout as zipCodeSearchInArea, using the building
    // number as the address fragment.
    fun buildingNumberSearchInArea(buildingNumber: String, bounds: Bounds, centerLocation: Location, limit: Long): List<Poi> {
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
               |  makaniAddress LIKE ? ESCAPE '\'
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
            parameters = 9,
            binders = OfflineSearchQueriesBuildingNumberSearchInAreaClosure("%${buildingNumber.escapeLike()}%", bounds, centerLocation, limit)
        ).use { cursor -> cursor.readPois() }
    }

    // Finds places carrying any of the given tags in poiTagSearchView. GROUP BY id collapses a
    // place that matches several tags into one row. The SQL text changes with tags.size, so the
    // parameter count is tags.size plus the three distance values and the limit; for example, 2
    // tags give 6 parameters.
    fun categorySearch(tags: List<String>, location: Location, limit: Long): List<Poi> {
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
               |FROM poiTagSearchView
               |WHERE
               |  tag IN ${placeholders(tags)}
               |GROUP BY id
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
            parameters = tags.size + 4,
            binders = OfflineSearchQueriesCategorySearchClosure(tags, tags.size, location, limit)
        ).use { cursor -> cursor.readPois() }
    }

    // Combines the tag match with the strict bounding box. The parameter count is tags.size plus
    // four box edges, three distance values and the limit; for example, 3 tags give 11 parameters.
    fun categorySearchInArea(tags: List<String>, bounds: Bounds, location: Location, limit: Long): List<Poi> {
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
               |FROM poiTagSearchView
               |WHERE
               |  tag IN ${placeholders(tags)}
               |  AND latitude < ? AND latitude > ?
               |  AND longitude > ? AND longitude < ?
               |GROUP BY id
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
            parameters = tags.size + 8,
            binders = OfflineSearchQueriesCategorySearchInAreaClosure(tags, tags.size, bounds, location, limit)
        ).use { cursor -> cursor.readPois() }
    }

    // Is applied after the `%` wrapping, so a term with leading or trailing spaces yields doubled
    // `%`, which LIKE treats the same as a single one.
    fun String.spacesToWildcards(): String {
        return replace(whitespacePattern, "%")
    }

    // Drains the cursor, mapping column indices 0–21 to Poi fields in SELECT order; the caller's
    // `use` closes the cursor afterwards. Only website, workHours, rating and favoriteName may be
    // NULL. A NULL in any other column makes `!!` throw a NullPointerException and aborts the
    // whole read. URI.create and toHttpUrl throw IllegalArgumentException on malformed text, and
    // isReviewable is stored as an integer that BooleanAdapter turns into a Boolean.
    fun SqlCursor.readPois(): List<Poi> {
        val pois = ArrayList<Poi>()
        while (next()) {
            pois.add(
                Poi.create(
                    id = PoiId(
                        value = getString(0)!!
                    ),
                    name = getString(1)!!,
                    description = getString(2)!!,
                    website = getString(3)?.let { URI.create(it) },
                    phone = getString(4)!!,
                    email = getString(5)!!,
                    makaniAddress = getString(6)!!,
                    latitude = getDouble(7)!!,
                    longitude = getDouble(8)!!,
                    workHours = getString(9)?.let { WorkHoursAdapter.decode(it) },
                    priority = getLong(10)!!,
                    poiTypeId = PoiTypeId(getString(11)!!),
                    poiTypeName = getString(12)!!,
                    poiTypeColor = IconColorAdapter.decode(getString(13)!!),
                    poiTypeIcon = getString(14)!!.toHttpUrl(),
                    cityId = CityId(getString(15)!!),
                    cityName = getString(16)!!,
                    cityEnglishName = getString(17)!!,
                    cityCode = getString(18)!!,
                    rating = getString(19)?.let { RatingAdapter.decode(it) },
                    favoriteName = getString(20),
                    isReviewable = BooleanAdapter.decode(getLong(21)!!)
                )
            )
        }
        // The list keeps the distance order produced by ORDER BY, and it is empty when no row
        // matched.
        return pois
    }
}
