/*
 * A home with its Makani address, location and city that can be shared.
 */
package com.syriren.makani.domain.home

import arrow.core.Either
import com.syriren.makani.common.Placeholder
import com.syriren.makani.common.Shareable
import com.syriren.makani.domain.city.City
import com.syriren.makani.domain.map.Location

data class Home(val id: HomeId, val makaniAddress: String, val location: Location, val city: City) :
    Shareable {
    /**
     * Order matters: the address comes first as a Right, then a PoiLink placeholder built from the
     * id as a Left.
     */
    override val items = listOf(Either.Right(makaniAddress), Either.Left(Placeholder.PoiLink(id.value)))

    companion object
}
