package com.syriren.makani.store.util

import com.syriren.makani.domain.favorite.FavoriteLocation
import com.syriren.makani.domain.favorite.FavoritePin
import com.syriren.makani.domain.favorite.FavoritePoi
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiType
import com.syriren.makani.domain.poi.PoiTypeId
import okhttp3.HttpUrl

/**
 * Creates a [FavoriteLocation].
 */
fun FavoriteLocation.Companion.create(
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
  poiTypeId: PoiTypeId,
  poiTypeName: String,
  poiTypeColor: IconColor,
  poiTypeIcon: HttpUrl
): FavoritePoi = FavoritePoi(
    id = id,
    favoriteName = favoriteName,
    poiName = poiName,
    makaniAddress = makaniAddress,
    location = Location(latitude, longitude),
    poiType = PoiType(poiTypeId, poiTypeName, poiTypeColor, poiTypeIcon)
)

/**
 * A [Comparator] that defines how [FavoritePin]s are sorted by default, by name then type then address.
 */
fun FavoritePin.Companion.naturalComparator(): Comparator<FavoritePin> =
  compareBy(FavoritePin::favoriteName, { it !is FavoritePoi }, FavoritePin::address)
