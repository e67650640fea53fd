/*
 * Two placeholder kinds: a point of interest given by id, or any location.
 */
package com.syriren.makani.common

sealed interface Placeholder {
    data class PoiLink(val id: String) : Placeholder
    data class CustomLocation(val location: Navigable) : Placeholder
}
