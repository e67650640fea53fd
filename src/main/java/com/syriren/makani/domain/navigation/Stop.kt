/*
 * Turns a pin into a named navigation stop, reading the pin's id and coordinates once at
 * construction.
 */
package com.syriren.makani.domain.navigation

import com.syriren.makani.common.Navigable
import com.syriren.makani.domain.UniqueItem
import com.syriren.makani.domain.pin.Pin
import com.syriren.makani.domain.pin.PinId
import java.util.UUID

data class Stop(
    val pin: Pin,
    override val name: String
) : Navigable, UniqueItem {

    val pinId: PinId = pin.id
    /**
     * This is not a constructor parameter, so equals ignores it, and copy runs the initializer
     * again and draws a new random id.
     */
    override val id: UUID = UUID.randomUUID()

    override val latitude: Double = pin.location.latitude
    override val longitude: Double = pin.location.longitude


}
