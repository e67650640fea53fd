/*
 * Shared contract for map pins; being sealed, its implementations live in this package.
 */
package com.syriren.makani.domain.pin

import arrow.core.Either
import com.syriren.makani.domain.map.Location

sealed interface Pin {
    val id: PinId
    val priority: Long
    val location: Location
    val isSelected: Boolean
    val icon: Either<*, *>
}
