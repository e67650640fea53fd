package com.syriren.makani.store.util

import com.syriren.makani.domain.favorite.FavoriteLocation
import com.syriren.makani.domain.favorite.FavoritePin
import com.syriren.makani.domain.favorite.FavoritePoi
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiType
import okhttp3.HttpUrl

/**
 * Creates a [FavoriteLocation].
 */
fun FavoriteLocation.Companion.createFavoriteLocation(
  latitude: Double,
  longitude: Double,
  favoriteName: String
): FavoriteLocation = FavoriteLocation(
    favoriteName = favoriteName, id = LocationId(Location(latitude, longitude))
)

/**
 * Creates a [FavoritePoi].
 */
fun FavoritePoi.Companion.create(
  id: PoiId,
  favoriteName: String,
  poiName: String,
  makaniAddress: String,
  latitude: Double,
  longitude: Double,
  poiTypeName: String,
  poiTypeEnglishName: String,
  color: IconColor,
  url: HttpUrl
): FavoritePoi = FavoritePoi(
    id = id,
    favoriteName = favoriteName,
    name = poiName,
    makaniAddress = makaniAddress,
    location = Location(latitude, longitude),
    poiType = PoiType(poiTypeName, poiTypeEnglishName, color, url)
)

/**
 * A [Comparator] that defines how [FavoritePin]s are sorted by default, by name then type then address.
 */
fun FavoritePin.Companion.naturalComparator(): Comparator<FavoritePin> =
  compareBy(FavoritePin::favoriteName, { it !is FavoritePoi }, FavoritePin::address)
