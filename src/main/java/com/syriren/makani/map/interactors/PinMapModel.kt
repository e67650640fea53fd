/*
 * Holds the collection of pins that a map model carries.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.pin.Pin

data class PinMapModel(
    val pins: Collection<Pin>
)
