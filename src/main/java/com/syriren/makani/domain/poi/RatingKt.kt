/*
 * Updates a running average by one rating without keeping the individual scores.
 */
@file:JvmName("RatingKt")

package com.syriren.makani.domain.poi

fun Rating.removeRating(rating: Double): Rating =
    when {
        count <= 1L -> Rating(0.0, 0)
        else -> {
            val newCount = count - 1
            // Rebuilds the total from the average, e.g. 4.0×3 − 5 = 7, then divides by the new
            // count: 7 / 2 gives 3.5.
            val newAverage = (average * count - rating) / newCount

            Rating(newAverage, newCount)
        }
    }

fun Rating.addRating(rating: Int): Rating {
    val newCount = count + 1
    val newAverage = (average * count + rating) / newCount

    return Rating(newAverage, newCount)
}
