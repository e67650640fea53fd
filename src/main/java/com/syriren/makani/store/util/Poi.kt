package com.syriren.makani.store.util

import com.syriren.makani.domain.city.City
import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.PoiType
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URI

/**
 * Creates a [Poi] object.
 */
internal fun Poi.Companion.create(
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
): Poi = Poi(
    id = id,
    name = name,
    description = description,
    location = Location(latitude, longitude),
    website = website?.toString()?.toHttpUrlOrNull(),
    email = email,
    makaniAddress = makaniAddress,
    phoneNumber = phone,
    workHours = workHours,
    favoriteName = favoriteName,
    type = PoiType(poiTypeId, poiTypeName, poiTypeColor, poiTypeIcon),
    city = City(cityId, cityName, cityEnglishName, cityCode),
    priority = priority,
    rating = rating,
    isReviewable = isReviewable
)

/**
 * Escapes LIKE wildcards in this string and replaces Arabic letter variants with their normalized forms.
 * @see arabicNormalizations
 */
internal fun String.normalizeArabic(): String =
  arabicNormalizations.entries.fold(escapeLike()) { normalizedString, (oldValue, newValue) ->
    normalizedString.replace(oldValue, newValue)
  }

/**
 * Arabic characters mapped to the characters that replace them during normalization.
 */
internal val arabicNormalizations = mapOf('ه' to 'ة', 'أ' to 'ا', 'إ' to 'ا', 'آ' to 'ا', 'ي' to 'ى')
