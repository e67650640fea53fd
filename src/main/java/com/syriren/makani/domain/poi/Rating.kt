/*
 * Holds a mean score with the number of ratings it was averaged from.
 */
package com.syriren.makani.domain.poi

data class Rating(
    val average: Double,
    val count: Long
)
