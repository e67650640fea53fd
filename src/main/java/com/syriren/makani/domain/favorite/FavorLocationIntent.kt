/*
 * Requests favouring a bare map location; the name defaults to empty.
 */
package com.syriren.makani.domain.favorite

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId

data class FavorLocationIntent(
    val location: Location,
    override val name: String = "",
) : FavorIntent {
    /**
     * The pin id is derived from the location once, when the intent is constructed.
     */
    override val pinId: PinId = LocationId(location)

    companion object
}
