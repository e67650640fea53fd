package com.syriren.makani.store.util

import com.syriren.makani.store.CategoryHint
import com.syriren.makani.store.CategoryHintQueries
import com.syriren.makani.store.City
import com.syriren.makani.store.CityQueries
import com.syriren.makani.store.FavoritePoi
import com.syriren.makani.store.FavoritePoiQueries
import com.syriren.makani.store.Poi
import com.syriren.makani.store.PoiQueries
import com.syriren.makani.store.PoiType
import com.syriren.makani.store.PoiTypeQueries
import com.syriren.makani.store.Profile
import com.syriren.makani.store.ProfileQueries
import com.syriren.makani.store.SearchHistory
import com.syriren.makani.store.SearchHistoryQueries

/**
 * Updates the row of [categoryHint], inserting it when no row was changed.
 */
fun CategoryHintQueries.upsert(categoryHint: CategoryHint) = transaction {
  update(categoryHint.id, categoryHint.name, categoryHint.englishName, categoryHint.poiTypeId)
  if (changes().executeAsOne() == 0L) insertOrAbort(categoryHint)
}

/**
 * Updates the row of [city], inserting it when no row was changed.
 */
fun CityQueries.upsert(city: City) = transaction {
  update(city.id, city.name, city.englishName, city.code)
  if (changes().executeAsOne() == 0L) insertOrAbort(city)
}

/**
 * Updates the row of [favoritePoi], inserting it when no row was changed.
 */
fun FavoritePoiQueries.upsert(favoritePoi: FavoritePoi) = transaction {
  update(favoritePoi.poiId, favoritePoi.favoriteName)
  if (changes().executeAsOne() == 0L) insertOrAbort(favoritePoi)
}

/**
 * Updates the row of [poi], inserting it when no row was changed.
 */
fun PoiQueries.upsert(poi: Poi) = transaction {
  update(
      poi.poiId,
      poi.name,
      poi.description,
      poi.website,
      poi.email,
      poi.makaniAddress,
      poi.phone,
      poi.latitude,
      poi.longitude,
      poi.workHours,
      poi.poiTypeId,
      poi.cityId,
      poi.modifiedAt,
      poi.priority,
      poi.extras,
      poi.rating
  )
  if (changes().executeAsOne() == 0L) insertOrAbort(poi)
}

/**
 * Updates the row of [poiType], inserting it when no row was changed.
 */
fun PoiTypeQueries.upsert(poiType: PoiType) = transaction {
  update(poiType.name, poiType.englishName, poiType.color, poiType.url)
  if (changes().executeAsOne() == 0L) insertOrAbort(poiType)
}

/**
 * Updates the stored [profile], inserting it when no row was changed.
 */
fun ProfileQueries.upsert(profile: Profile) = transaction {
  update(
      profile.firstName,
      profile.lastName,
      profile.email,
      profile.phone,
      profile.gender,
      profile.birthDate,
      profile.nationality,
      profile.photoUrl
  )
  if (changes().executeAsOne() == 0L) {
    insert(
        profile.firstName,
        profile.lastName,
        profile.email,
        profile.phone,
        profile.gender,
        profile.birthDate,
        profile.nationality,
        profile.photoUrl
    )
  }
}

/**
 * Updates the row of [searchHistory], inserting it when no row was changed.
 */
fun SearchHistoryQueries.upsert(searchHistory: SearchHistory) = transaction {
  update(searchHistory.id, searchHistory.query, searchHistory.poiId, searchHistory.searchedAt)
  if (changes().executeAsOne() == 0L) insertOrAbort(searchHistory)
}

/**
 * Escapes [escapeChar] and the LIKE wildcards `%` and `_` with [escapeChar].
 */
internal fun String.escapeLike(escapeChar: Char = '\\') = replace(
  escapeChar.toString(), "$escapeChar$escapeChar"
).replace("%", "$escapeChar%").replace("_", "${escapeChar}_")
