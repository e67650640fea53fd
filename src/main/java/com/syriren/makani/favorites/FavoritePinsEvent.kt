/*
 * Favorite pins events: remove a pin by id, search by term, or synchronize.
 */
package com.syriren.makani.favorites

import com.syriren.makani.domain.pin.PinId

interface FavoritePinsEvent {

    data class Remove(val pinId: PinId) : FavoritePinsEvent
    data class Search(val searchTerm: String) : FavoritePinsEvent
    object Synchronize : FavoritePinsEvent
}
