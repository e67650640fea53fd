/*
 * Requests favouring a point of interest by its id; the name defaults to empty.
 */
package com.syriren.makani.domain.favorite

import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId

data class FavorPoiIntent(
    val id: PoiId,
    override val name: String = "",
) : FavorIntent {
    override val pinId: PinId
        get() = id

    companion object
}
