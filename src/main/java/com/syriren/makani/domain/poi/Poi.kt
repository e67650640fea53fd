/*
 * Models a place shown to the user and serves it through the Shareable and Navigable contracts:
 * coordinates come from its location, and share content is a fixed list built once at
 * construction.
 */
package com.syriren.makani.domain.poi

import arrow.core.Either

import com.syriren.makani.common.Navigable
import com.syriren.makani.common.Placeholder
import com.syriren.makani.common.Shareable
import com.syriren.makani.domain.city.City
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId

import okhttp3.HttpUrl

data class Poi(
    val id: PoiId,
    val name: String,
    val description: String,
    val makaniAddress: String,
    val location: Location,
    val website: HttpUrl?,
    val phoneNumber: String,
    val email: String,
    val workHours: WorkHours?,
    val favoriteName: String?,
    val type: PoiType,
    val city: City,
    val priority: Long,
    val rating: Rating?,
    val isReviewable: Boolean
) : Shareable, Navigable {

    /**
     * Order is name, Makani address, then a link placeholder keyed by the id value; Left holds the
     * placeholder, Right holds literal text.
     */
    val shareItems: List<Either<Placeholder.PoiLink, String>> = listOf(
        Either.Right(name),
        Either.Right(makaniAddress),
        Either.Left(Placeholder.PoiLink(id.value))
    )

    /**
     * Computed once at construction, so it reflects the favoriteName this instance was created
     * with.
     */
    val hasFavorite = favoriteName != null

    override val latitude: Double
        get() = location.latitude
    override val longitude: Double
        get() = location.longitude

    override val items: List<Either<Placeholder.PoiLink, String>>
        get() = shareItems

    companion object
}
