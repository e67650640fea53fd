/*
 * Presents a favourited point of interest: its address is the stored makaniAddress, and its
 * shareable items are the POI name, that address and a link placeholder built from the id.
 */
package com.syriren.makani.domain.favorite

import arrow.core.Either
import com.syriren.makani.common.Placeholder
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiType

data class FavoritePoi(
    val id: PoiId,
    override val favoriteName: String,
    val poiName: String,
    val makaniAddress: String,
    override val location: Location,
    val poiType: PoiType,
) : FavoritePin {
    val displayAddress: String = makaniAddress

    override fun getPinId(): PinId = id

    override val address: String
        get() = displayAddress

    /**
     * Items go POI name first, then makaniAddress, then the link placeholder made from the id's
     * value.
     */
    val options: List<Either<Placeholder.PoiLink, String>> = listOf(
        Either.Right(poiName),
        Either.Right(makaniAddress),
        Either.Left(Placeholder.PoiLink(id.value)),
    )

    override val items: List<Either<Placeholder.PoiLink, String>> get() = options

    companion object
}
