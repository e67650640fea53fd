/*
 * A user-placed pin at any location that can also be shared, and that is identified by its
 * coordinate string.
 */
package com.syriren.makani.domain.pin

import arrow.core.Either
import com.syriren.makani.common.Placeholder
import com.syriren.makani.common.Shareable
import com.syriren.makani.domain.icon.ResourceIcon
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.toCoordinateString

data class CustomLocation(
    override val location: Location,
    val isFavorite: Boolean = false,
    override val isSelected: Boolean = true,
    override val icon: Either<*, *> = Either.Right(ResourceIcon.CustomLocation),
): Pin, Shareable {

    /**
     * Built once from location; because LocationId compares coordinate strings, two custom
     * locations at the same coordinates share one id.
     */
    val locationId = LocationId(location)

    val locationKey: String get() = location.toCoordinateString()

    override val id: PinId
        get() = locationId

    override val priority: Long get() = 0L
    override val items: List<Either<Placeholder, String>> get() = placeholders

    /**
     * Items yield the coordinate text first, then a placeholder that carries the location itself.
     */
    private val placeholders: List<Either<Placeholder, String>> = listOf(
        Either.Right(locationKey),
        Either.Left(Placeholder.CustomLocation(location)),
    )

    companion object
}
