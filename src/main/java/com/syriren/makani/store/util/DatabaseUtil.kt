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
 * Updates the row of [category], inserting it when no row was changed.
 */
fun CategoryHintQueries.upsertCategoryHint(category: CategoryHint) = transaction {
  // changes() reports the rows touched by the most recent statement. It has to run right after
  // update and inside this transaction, or another write could change the count.
  update(category.name, category.query, category.color, category.url)
  // A count of zero means no row matched, so the row is inserted. Any other count skips the
  // insert.
  if (changes().executeAsOne() == 0L) insertOrFail(category)
}

/**
 * Updates the row of [city], inserting it when no row was changed.
 */
fun CityQueries.upsertCity(city: City) = transaction {
  update(city.id, city.name, city.englishName, city.code)
  if (changes().executeAsOne() == 0L) insertOrFail(city)
}

/**
 * Updates the row of [favoritePoi], inserting it when no row was changed.
 */
fun FavoritePoiQueries.upsertFavoritePoi(favoritePoi: FavoritePoi) = transaction {
  update(favoritePoi.poiId, favoritePoi.name)
  if (changes().executeAsOne() == 0L) insertOrFail(favoritePoi)
}

/**
 * Updates the row of [poi], inserting it when no row was changed.
 */
fun PoiQueries.upsertPoi(poi: Poi) = transaction {
  update(
      poi.id,
      poi.name,
      poi.description,
      poi.website,
      poi.phone,
      poi.email,
      poi.makaniAddress,
      poi.latitude,
      poi.longitude,
      poi.workHours,
      poi.poiTypeId,
      poi.cityId,
      poi.updatedAt,
      poi.priority,
      poi.extras,
      poi.rating
  )
  // Same rule as above. Every column is written on update, so a matched row takes all values from
  // poi.
  if (changes().executeAsOne() == 0L) insertOrFail(poi)
}

/**
 * Updates the row of [poiType], inserting it when no row was changed.
 */
fun PoiTypeQueries.upsertPoiType(poiType: PoiType) = transaction {
  update(poiType.id, poiType.name, poiType.color, poiType.icon)
  if (changes().executeAsOne() == 0L) insertOrFail(poiType)
}

/**
 * Updates the stored [profile], inserting it when no row was changed.
 */
fun ProfileQueries.upsertProfile(profile: Profile) = transaction {
  update(
      profile.firstName,
      profile.lastName,
      profile.phoneNumber,
      profile.contactPhoneNumber,
      profile.avatarUrl,
      profile.homePlaceId,
      profile.homeAddress,
      profile.homeProposalId
  )
  // The insert takes the profile fields one by one, in the same order as update.
  if (changes().executeAsOne() == 0L) {
    insertOrFail(
        profile.firstName,
        profile.lastName,
        profile.phoneNumber,
        profile.contactPhoneNumber,
        profile.avatarUrl,
        profile.homePlaceId,
        profile.homeAddress,
        profile.homeProposalId
    )
  }
}

/**
 * Updates the row of [history], inserting it when no row was changed.
 */
fun SearchHistoryQueries.upsertSearchHistory(history: SearchHistory) = transaction {
  update(history.query, history.poiId, history.locationId, history.searchedAt)
  if (changes().executeAsOne() == 0L) insertOrFail(history)
}

/**
 * Escapes [escapeChar] and the LIKE wildcards `%` and `_` with [escapeChar].
 */
internal fun String.escapeLike(escapeChar: Char = '\\') = replace(
  escapeChar.toString(), "$escapeChar$escapeChar"
).replace("%", "$escapeChar%").replace("_", "${escapeChar}_")
