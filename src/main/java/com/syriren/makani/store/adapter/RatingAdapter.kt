/*
 * Packs a rating's average and vote count into one pipe-separated text column and splits it back.
 */
package com.syriren.makani.store.adapter

import com.syriren.makani.domain.poi.Rating
import com.squareup.sqldelight.ColumnAdapter

internal object RatingAdapter : ColumnAdapter<Rating, String> {
    override fun encode(value: Rating) = "${value.average}|${value.count}"

    override fun decode(databaseValue: String): Rating {
        // For example "4.5|12" decodes to Rating(4.5, 12), and a missing second part throws.
        val (score, numberOfVotes) = databaseValue.split.toList()
        return Rating(score.toDouble(), numberOfVotes.toLong())
    }

    private val String.split get() = split('|')
}
