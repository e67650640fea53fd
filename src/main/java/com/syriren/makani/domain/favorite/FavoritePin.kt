/*
 * Sealed contract shared by FavoriteLocation and FavoritePoi: a pin id, location, address and
 * favourite name.
 */
package com.syriren.makani.domain.favorite

import com.syriren.makani.common.Shareable
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PinId

sealed interface FavoritePin : Shareable {
    fun getPinId(): PinId
    val location: Location
    val address: String
    val favoriteName: String

    companion object
}
