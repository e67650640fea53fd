/*
 * Formats a rating's average to exactly one decimal place, so 3.51 becomes "3.5".
 */
package com.syriren.makani.reviews

import com.syriren.makani.domain.poi.Rating

import java.text.DecimalFormat

val ratingFormat = DecimalFormat("0.0")
fun formatRating(rating: Rating): String = ratingFormat.format(rating.average)
