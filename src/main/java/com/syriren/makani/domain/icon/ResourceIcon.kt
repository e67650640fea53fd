/*
 * Sealed, so a when over CustomLocation and indexed Destination is exhaustive.
 */
package com.syriren.makani.domain.icon

sealed interface ResourceIcon {
    object CustomLocation : ResourceIcon
    data class Destination(val index: Int) : ResourceIcon
}
