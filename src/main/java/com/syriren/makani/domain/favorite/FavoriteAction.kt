/*
 * Models add and remove changes to favourites, each with a UUID, the pin, its location and an
 * update time.
 */
package com.syriren.makani.domain.favorite

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PinId
import java.util.UUID
import org.threeten.bp.Instant

sealed interface FavoriteAction {
    val actionId: UUID

    data class Add(
        override val actionId: UUID,
        val pinId: PinId,
        val name: String,
        val location: Location,
        val updatedAt: Instant,
    ) : FavoriteAction

    /**
     * Unlike Add, Remove carries no name.
     */
    data class Remove(
        override val actionId: UUID,
        val pinId: PinId,
        val location: Location,
        val updatedAt: Instant,
    ) : FavoriteAction

    companion object
}
