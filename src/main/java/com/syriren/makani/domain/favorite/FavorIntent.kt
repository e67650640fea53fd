/*
 * Describes a request to favour a pin under a given name.
 */
package com.syriren.makani.domain.favorite

import com.syriren.makani.domain.pin.PinId

sealed interface FavorIntent {
    val pinId: PinId
    val name: String
}
