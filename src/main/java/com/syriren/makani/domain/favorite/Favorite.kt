/*
 * Holds a favourite's name, coordinates and, when present, its point of interest.
 */
package com.syriren.makani.domain.favorite

import com.syriren.makani.domain.poi.NewPoi

data class Favorite(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val poi: NewPoi?,
)
