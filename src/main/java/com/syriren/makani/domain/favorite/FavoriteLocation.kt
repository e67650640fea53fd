/*
 * Presents a favourited bare location: the location comes from its id and the address writes it as
 * coordinates, both used as shareable items.
 */
package com.syriren.makani.domain.favorite

import arrow.core.Either
import com.syriren.makani.common.Placeholder
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import java.util.Locale

data class FavoriteLocation(
    override val favoriteName: String,
    val id: LocationId,
) : FavoritePin {
    override val location: Location = id.location
    /**
     * Must stay after location, which formatCoordinates reads; for example 25.2, 55.3 becomes
     * "25.200000, 55.300000".
     */
    override val address: String = formatCoordinates()

    override fun getPinId(): PinId = id

    val options: List<Either<Placeholder.CustomLocation, String>> = listOf(
        Either.Right(address),
        Either.Left(Placeholder.CustomLocation(location)),
    )

    override val items: List<Either<Placeholder.CustomLocation, String>> get() = options

    /**
     * Locale.ROOT keeps the decimal point a dot on any device locale.
     */
    fun formatCoordinates() = String.format(
        Locale.ROOT,
        "%1\$.6f, %2\$.6f",
        location.latitude,
        location.longitude,
    )

    companion object
}
